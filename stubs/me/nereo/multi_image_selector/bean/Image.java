// Stand-in for the multi-image-selector library (me.nereo, not served): one image of the device and its file path.
package me.nereo.multi_image_selector.bean;

public class Image {
    /**
     * The library's Image also holds a name and a time; only the path exists here.
     */
    public String path;

    public Image(String path) {
        this.path = path;
    }
}
