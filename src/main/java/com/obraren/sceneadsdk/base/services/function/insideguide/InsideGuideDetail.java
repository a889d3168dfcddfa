package com.obraren.sceneadsdk.base.services.function.insideguide;

import lombok.Getter;
import lombok.Setter;

/** An app the inside guide promotes, as the guide config lists it: its APK link, package and image. */
@Getter
@Setter
public class InsideGuideDetail {
    private String id;
    private String name;
    private String icon;
    private String description;
    private String link;
    private String packageName;
    private String extra;
}
