/*
 * One picture's boxed id, which may be null, and its pic string.
 */
package cn.velsavo.bean;

import java.io.Serializable;

public class Pic implements Serializable {
    private Long picId;
    private String pic;

    public Long getPicId() {
        return picId;
    }

    public String getPic() {
        return pic;
    }
}
