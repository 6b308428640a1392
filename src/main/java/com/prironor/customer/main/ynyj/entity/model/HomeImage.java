/*
 * Holds a list of Image entries, each pairing an ImageUrl with an ImagePath string.
 */
package com.prironor.customer.main.ynyj.entity.model;

import java.util.List;

public class HomeImage {
    public List<Image> ImagePathList;
    public class Image{
        public String ImageUrl;
        public String ImagePath;

    }
}
