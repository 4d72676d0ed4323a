// Stand-in for the multi-image-selector library (me.nereo, not served): one image of the device, `a` is its file path.
package me.nereo.multi_image_selector.b;

public class b_2 {
    public String a;

    public b_2(String path) {
        this.a = path;
    }
}
