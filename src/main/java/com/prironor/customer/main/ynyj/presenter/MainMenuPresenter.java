/*
 * Loads the home-page banner. getImageList sends an empty home-image request through the action
 * object with a callback. On success the JSON reply is parsed into a HomeImage, and the path of
 * each image is taken in list order. The view then gets those paths plus one caption per path.
 * Errors are shown as a short toast. The context is read from the view once, in the constructor,
 * so the view must be able to supply it when the presenter is built.
 */
package com.prironor.customer.main.ynyj.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.prironor.customer.main.ynyj.action.MainMenuAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.model.HomeImage;
import com.prironor.customer.main.ynyj.entity.parameter.GetHomeImageParameter;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页主界面
 *
 */
public class MainMenuPresenter extends BasePresenter implements IPublicPresenter.IMainMenuPresenter {

    /**
     * Log tag for the request and image-path logging; it holds the fully qualified class name.
     */
    private final String TAG = MainMenuPresenter.class.getName();

    /** 视图接口 */
    private IPublicView.IMainMenuView mView;

    /**
     * Created in the constructor rather than passed in, so every presenter instance sends its
     * requests through its own MainMenuAction.
     */
    private IPublicAction.IMainMenuAction mAction;

    private Context mContext;

    /**
     * Calls mView.getContext() straight away, so mainMenuView must not be null and must already
     * have a context at construction time.
     */
    public MainMenuPresenter(IPublicView.IMainMenuView mainMenuView){
        this.mView = mainMenuView;
        this.mAction = new MainMenuAction();
        this.mContext = mView.getContext();
    }

    @Override
    public void getImageList() {
        // The parameter sets no fields of its own; the request carries only what BaseParameter
        // supplies.
        GetHomeImageParameter parameter = new GetHomeImageParameter();

        Log.i(TAG, "---getImageList:" + new Gson().toJson(parameter));
        mAction.getImageList(parameter, new Callback() {
            @Override
            public void onSuccess(Object result) {
                // The reply's toString() is parsed as JSON by fastjson. Both list helpers iterate
                // ImagePathList directly, so the reply must contain that list.
                HomeImage homeImage = JSON.parseObject(result.toString(), HomeImage.class);
                // getImgPathList runs twice here, and both runs give equal lists. The first list
                // goes to the banner and the second only sets how many captions are made. For
                // example, three images give three paths and three identical captions.
                mView.showBanner(getImgPathList(homeImage), getTitleList(getImgPathList(homeImage)));
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(X.app(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取图片ImageUrl
     * @param homeImage
     * @return
     */
    private List<String> getImgUrlList(HomeImage homeImage) {
        // Collects the ImageUrl field of each image in list order; an empty ImagePathList gives an
        // empty list.
        List<String> imageUrlList = new ArrayList<>();
        for (HomeImage.Image image : homeImage.ImagePathList) {
            imageUrlList.add(image.ImageUrl);
        }
        return imageUrlList;
    }

    /**
     * 获取图片ImagePath
     * @param homeImage
     * @return
     */
    private List<String> getImgPathList(HomeImage homeImage) {
        // Collects the ImagePath field of each image in list order and logs each one.
        List<String> imgPathList = new ArrayList<>();
        for (HomeImage.Image image : homeImage.ImagePathList) {
            imgPathList.add(image.ImagePath);

            Log.i(TAG, "---imagePath:" + image.ImagePath);
        }
        return imgPathList;
    }

    /**
     * 默认图片列表
     * @return
     */
    private List<String> getImageUrlList() {
        // A fixed list of five image addresses, returned in insertion order.
        List<String> imgList = new ArrayList<>();

        imgList.add("http://img.taodiantong.cn/v55183/infoimg/2013-07/130720115322ky.jpg");
        imgList.add("http://pic30.nipic.com/20130626/8174275_085522448172_2.jpg");
        imgList.add("http://pic18.nipic.com/20111215/577405_080531548148_2.jpg");
        imgList.add("http://pic15.nipic.com/20110722/2912365_092519919000_2.jpg");
        imgList.add("http://pic.58pic.com/58pic/12/64/27/55U58PICrdX.jpg");

        return imgList;
    }

    /**
     * 标题列表，每张图片一条
     * @return
     */
    private List<String> getTitleList(List<String> imgUrlList) {
        // Adds one copy of the same caption for each entry, so the result is always as long as the
        // input list and an empty input gives no captions.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imgUrlList.size(); i++) {
            list.add("VIP发货请选VIP发货，根据步骤登陆VIP账号密码即可使用");
        }
        return list;
    }
}
