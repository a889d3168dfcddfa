package com.obraren.content.info;

/** One item of the content SDK's news feed. */
public class InfoData {
}
