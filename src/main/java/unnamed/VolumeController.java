package unnamed;

import android.content.Context;

public class VolumeController {

    //第一档
    public static final int TYPE_ONE = 1;
    //第二档
    public static final int TYPE_TWO = 2;
    //第三档
    public static final int TYPE_THREE = 3;
    //第四档
    public static final int TYPE_FOUR = 4;
    //第五档
    public static final int TYPE_FIVE = 5;
    //第六档
    public static final int TYPE_SIX = 6;


    public static void applyVolume(Context context, double radio){

        applyVolumeSync(context, radio);

    }

    // 空实现
    private synchronized static void applyVolumeSync(Context context, double radio) {
    }

    public static void playFeedbackVolume(Context context, int type){

        new Thread(StringDecoder.decode("")){
            @Override
            public void run() {
                double radio = 0d;

                switch (type) {
                    case TYPE_ONE:
                    case TYPE_TWO:
                    case TYPE_FOUR:
                    case TYPE_FIVE:
                    case TYPE_SIX:
                        radio = 0.05d;        //设置为5%
                        break;
                    case TYPE_THREE:
                        radio = 0.1d;        //设置为10%
                        break;
                }
                applyVolume(context, radio);
            }
        }.start();

    }
}
