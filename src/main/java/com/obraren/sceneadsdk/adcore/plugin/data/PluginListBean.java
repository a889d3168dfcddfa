package com.obraren.sceneadsdk.adcore.plugin.data;

import lombok.Data;

/** One plugin of the server's list: id, download URL and the file's MD5. */
@Data
public class PluginListBean {
    private String id;
    private String url;
    private String md5;
}
