package com.evrario.lib.nxdesign.imguploader.view;


public interface UrlModel {
    String getUrl();
}
