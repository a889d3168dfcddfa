package com.obraren.sceneadsdk.base.utils.log;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;

import java.io.File;

import unnamed.SdkFileUtils;
import unnamed.StringDecoder;

public class WriteLogger {

    // 默认日志文件名
    private static final String DEFAULT_LOG_FILE_NAME = StringDecoder.decode("");

    private static final long DEFAULT_LOG_FILE_SIZE = 1024 * 1024 * 256;

    private final String mFileName;

    public WriteLogger(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            mFileName = StringDecoder.decode("");
        } else {
            mFileName = fileName;
        }
    }

    public void writeContent(final String content) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                Context application = ModuleService.getService(IModuleSceneAdService.class).getApplication();
                if (application == null) {
                    return null;
                }
                File file = new File(application.getExternalFilesDir(StringDecoder.decode("")), mFileName);

                long fileSize = SdkFileUtils.getFileLength(file);
                if (file.exists()) {
                    if (fileSize > DEFAULT_LOG_FILE_SIZE) {
                        SdkFileUtils.deleteFile(file.getPath());
                    }
                }

                FileIOUtils.writeFileFromString(file, content + "\n", true);
                return null;
            }

            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }
}
