/*
 * Per-ViewHolder animation steps: prepare a holder, animate it out or in while reporting to a
 * ViewPropertyAnimatorListener, or cancel its running animation.
 */
package unnamed;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public interface ItemAnimatorCallback {

    void prepareForAnimation(RecyclerView.ViewHolder holder);

    void animateOut(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    void animateIn(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    void cancelAnimation(RecyclerView.ViewHolder holder);

}
