// Stand-in for Umeng share's web-page media (com.umeng.socialize.media.UMWeb): holds link, title, thumb and text.
package com.umeng.socialize.media;

public class UMWeb implements UMediaObject {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Kept but never read, so shares here carry no thumbnail, unlike Umeng's.
     */
    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
