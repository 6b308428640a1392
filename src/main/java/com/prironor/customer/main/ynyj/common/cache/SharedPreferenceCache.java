/*
 * Keeps string settings for the customer app in one private SharedPreferences file named after
 * this class, reached through a lazily created singleton. getInstance must run first, because it
 * opens the file into the static settings field that every other method uses. putPres and getPres
 * take the key exactly as given. getPres supplies a default per key, and clearUserInfo wipes every
 * key in the file.
 */
package com.prironor.customer.main.ynyj.common.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.prironor.tms.main.core.common.util.MobileUtil;
import com.prironor.tms.main.core.common.util.X;

public class SharedPreferenceCache
{
	/**
	 * volatile so that double-checked locking in getInstance publishes the instance, and the
	 * settings assigned just before it, to other threads.
	 */
	private static volatile SharedPreferenceCache mInstance;
	private static SharedPreferences settings;

	public static SharedPreferenceCache getInstance()
	{
		if (mInstance == null)
		{
			synchronized (SharedPreferenceCache.class)
			{
				if (mInstance == null)
				{
					// Assigned before mInstance, so any thread that sees a non-null instance also
					// sees settings set.
					settings = X.app().getSharedPreferences(SharedPreferenceCache.class.getName(), Context.MODE_PRIVATE);
					mInstance = new SharedPreferenceCache();
				}
			}
		}
		return mInstance;
	}

	//存入
	public void putPres(String preName,String preVale)
	{
		Editor editor = settings.edit();
		// Each branch writes under a key equal to preName, so every name, listed or not, is stored
		// the same way; preName must not be null, since equals is called on it.
		if(preName.equals("CustId"))
		{
			editor.putString("CustId",preVale);
		}	
		else if(preName.equals("IsLogin"))
		{
			editor.putString("IsLogin",preVale);
		}		
		else if(preName.equals("CustCode"))
		{
			editor.putString("CustCode",preVale);
		}	
		else if(preName.equals("CustPassword"))
		{
			editor.putString("CustPassword",preVale);
		}	
		else if(preName.equals("CustIdcard"))
		{
			editor.putString("CustIdcard",preVale);
		}	
		else if(preName.equals("CustName"))
		{
			editor.putString("CustName",preVale);
		}	
		else if(preName.equals("CustAddr"))
		{
			editor.putString("CustAddr",preVale);
		}	
		else if(preName.equals("CustMobile"))
		{
			editor.putString("CustMobile",preVale);
		}			
		else if(preName.equals("IsBindMobile"))
		{
			editor.putString("IsBindMobile",preVale);
		}	
		else if(preName.equals("VipNo"))
		{
			editor.putString("VipNo",preVale);
		}	
		else if(preName.equals("Password"))
		{
			editor.putString("Password",preVale);
		}	
		else if(preName.equals("IsBindVip"))
		{
			editor.putString("IsBindVip",preVale);
		}		
		else
		{
			editor.putString(preName,preVale);
		}
		// commit writes to disk before returning, blocking the calling thread until then.
		editor.commit();
	} 
	
	//获取值
	public String getPres(String preName)
	{
		String preVale = "";
		if(preName.equals("CustId"))
		{
			// Falls back to MobileUtil.getImeiNo when no CustId was stored or it was stored as
			// empty; the fallback value is not saved.
			preVale = settings.getString("CustId", "");
			if (TextUtils.isEmpty(preVale))
			{
				preVale = MobileUtil.getImeiNo(X.app());
			}   
		}	
		else if(preName.equals("IsLogin"))
		{
			// IsLogin, IsBindMobile and IsBindVip default to "0"; every other key defaults to an
			// empty string.
			preVale = settings.getString("IsLogin", "0");
		}		
		else if(preName.equals("CustCode"))
		{
			preVale = settings.getString("CustCode", "");	
		}	
		else if(preName.equals("CustPassword"))
		{
			preVale = settings.getString("CustPassword", "");	
		}	
		else if(preName.equals("CustIdcard"))
		{
			preVale = settings.getString("CustIdcard", "");	
		}	
		else if(preName.equals("CustName"))
		{
			preVale = settings.getString("CustName", "");	
		}	
		else if(preName.equals("CustAddr"))
		{
			preVale = settings.getString("CustAddr", "");	
		}	
		else if(preName.equals("CustMobile"))
		{
			preVale = settings.getString("CustMobile", "");	
		}		
		else if(preName.equals("IsBindMobile"))
		{
			preVale = settings.getString("IsBindMobile", "0");	
		}	
		else if(preName.equals("VipNo"))
		{
			preVale = settings.getString("VipNo", "");	
		}		
		else if(preName.equals("Password"))
		{
			preVale = settings.getString("Password", "");	
		}	
		else if(preName.equals("IsBindVip"))
		{
			preVale = settings.getString("IsBindVip", "0");	
		}	
		else
		{
			preVale = settings.getString(preName, "");	
		}
		return preVale;
	}  
	
	//判断首选项中是否存在该字段
	public boolean existResult(String preName)
	{
		return settings.contains(preName);
	}
	
	//删除首选项中数据
	public void removePre(String preName)
	{
		settings.edit().remove(preName).commit();
	}
	
	// 清除用户登录信息
	public void clearUserInfo()
	{
		Editor editor = settings.edit();
		// Clears the whole file, not only the customer keys, so any value stored through the final
		// else branch of putPres is removed too.
		editor.clear();
		editor.commit();
	}

}
