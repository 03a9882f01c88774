// Stand-in for EasyPhotos (not served here): one picked photo, by the path of its file.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
