package unnamed;

import android.content.Intent;

/** A page's presenter: follows the page's pause, resume, results and end. */
public interface IPresenter {
    void pause();

    void resume();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void destroy();
}
