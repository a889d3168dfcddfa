/*
 * Shows the result-page tips: a logo animation view above two lines of styled text, all inflated
 * from one layout into this LinearLayout. A caller passes updateTips an integer type and an
 * optional title. Some types first report an event through AppEventTracker, tagged with a page
 * name read via ActivityNavigator. A matching builder method then produces both lines, updateTips
 * writes them into the text views, and the logo animation plays. Builders pass firstTipView to
 * SpanUtils, so the views must be bound, as the constructor does, before updateTips runs.
 */
package com.lorvaria.cleaner.module.home.resultpage.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.lorvaria.base.view.CleanCompleteLogoView;
import com.lorvaria.cleaner.R;

import unnamed.ActivityNavigator;
import unnamed.ColorStrings;
import unnamed.AppEventTracker;
import unnamed.StringDecoder;

/**
 * <p>
 * 结果页提示
 *
 */
public class ResultTipsView extends LinearLayout {

    private Context context ;
    private View rootView ;
    /**
     * Played at the end of every updateTips call, whatever the type.
     */
    private CleanCompleteLogoView logoView ;
    /**
     * Besides showing the first line, it is the view each builder hands to SpanUtils.with when
     * coloring the title.
     */
    private TextView firstTipView;
    private TextView secondTipView;

    /**
     * Holds the two lines one builder produces. Both start as empty builders, so a line a builder
     * never sets would clear that view's text rather than leave it null.
     */
    public class TipsContent {
        private int iconRes = R.drawable.img_result_page_tips_icon;
        private SpannableStringBuilder firstTip = new SpannableStringBuilder();
        private SpannableStringBuilder secondTip = new SpannableStringBuilder();
    }

    /**
     * Types 0 to 6 each pick one builder. Any other value builds nothing, so the current text
     * stays as it is. Only types 0 to 3 use showTitle.
     */
    public void updateTips(int tipsIndexType, String showTitle) {

        // Stays null for unknown types, which makes the text update below skip.
        TipsContent tipsContent = null;
        switch (tipsIndexType) {
            // Type 1 logs two events, both tagged with the page name, before building the
            // highlighted tips.
            case 1: {
                String fromPageName = ActivityNavigator.getString(getContext(), StringDecoder.decode(""));
                AppEventTracker.track(StringDecoder.decode(""));
                AppEventTracker.trackResult(StringDecoder.decode(""), "", fromPageName);
                tipsContent = buildHighlightedTips(showTitle);
                break;
            }
            case 2:
                tipsContent = buildAccentTips(showTitle);
                break;
            case 3:
                tipsContent = buildSingleTips(showTitle);
                break;
            // Types 4, 5 and 6 log with a duration of 0 and ignore showTitle, because their
            // builders take no argument.
            case 4: {
                String fromPageName = ActivityNavigator.getString(getContext(), StringDecoder.decode(""));
                AppEventTracker.trackWithDuration(StringDecoder.decode(""), fromPageName, StringDecoder.decode(""), 0L);
                tipsContent = buildEmptyTips();
                break;
            }
            case 5: {
                String fromPageName = ActivityNavigator.getString(getContext(), StringDecoder.decode(""));
                AppEventTracker.trackWithDuration(StringDecoder.decode(""), fromPageName, StringDecoder.decode(""), 0L);
                tipsContent = buildPlainTips();
                break;
            }
            case 6: {
                String fromPageName = ActivityNavigator.getString(getContext(), StringDecoder.decode(""));
                AppEventTracker.trackWithDuration(StringDecoder.decode(""), fromPageName, StringDecoder.decode(""), 0L);
                tipsContent = buildDefaultTips();
                break;
            }
            // Type 0 is the only type whose builder tolerates a null or empty title.
            case 0: {
                String fromPageName = ActivityNavigator.getString(getContext(), StringDecoder.decode(""));
                AppEventTracker.trackPage(StringDecoder.decode(""),"",fromPageName);
                tipsContent = buildOptionalTips(showTitle);
                break;
            }
            default:
                break;

        }

        // Both views are set together, so the two lines always come from the same builder.
        if(tipsContent != null) {
            firstTipView.setText(tipsContent.firstTip);
            secondTipView.setText(tipsContent.secondTip);
        }

        // Runs even for unknown types, replaying the animation over unchanged text.
        logoView.playAnimation();
    }




    /**
     * 构造一个带高亮标题的提示
     */
    private TipsContent buildHighlightedTips(String showTitle){
        TipsContent tipsContent = new TipsContent();
        // The first line is fixed text, then the title in a parsed foreground color, then more
        // fixed text. SpanUtils.create yields the colored title as its own span, which is appended
        // between the two fixed pieces.
        tipsContent.firstTip = new SpannableStringBuilder()
                .append(StringDecoder.decode(""))
                .append(SpanUtils.with(firstTipView).append(showTitle)
                        .setForegroundColor(ColorStrings.parseColor(StringDecoder.decode("")))
                        .create())
                .append(StringDecoder.decode(""));

        tipsContent.secondTip =  new SpannableStringBuilder()
                .append(StringDecoder.decode(""))
                ;
        return tipsContent;
    }

    /**
     * 构造一个不带点击事件的提示
     */
    private TipsContent buildEmptyTips(){
        // Takes no title: both lines are fixed strings only.
        TipsContent tipsContent = new TipsContent();
        tipsContent.firstTip = new SpannableStringBuilder()
                .append(StringDecoder.decode(""))
                ;
        tipsContent.secondTip =  new SpannableStringBuilder()
                .append(StringDecoder.decode(""))
        ;
        return tipsContent;
    }

    /**
     * 可选提示
     */
    private TipsContent buildOptionalTips(String showTitle){
        TipsContent tipsContent = new TipsContent();
        // TextUtils.isEmpty is true for both null and "", so either one takes the fixed-text
        // branch instead of coloring a missing title.
        if(!TextUtils.isEmpty(showTitle)) {
            tipsContent.firstTip = new SpannableStringBuilder()
                    .append(SpanUtils.with(firstTipView).append(showTitle)
                            .setForegroundColor(ColorStrings.parseColor(StringDecoder.decode("")))
                            .create())
                    .append(StringDecoder.decode(""));
        }else{
            tipsContent.firstTip = new SpannableStringBuilder()
                    .append(StringDecoder.decode(""))
            ;
        }
        tipsContent.secondTip =  new SpannableStringBuilder()
                .append(StringDecoder.decode(""))
        ;
        return tipsContent;
    }

    /**
     * 构造一个不带点击事件的提示
     */
    private TipsContent buildPlainTips(){
        // Same shape as buildEmptyTips. Only the decoded strings passed to each line differ.
        TipsContent tipsContent = new TipsContent();
        tipsContent.firstTip = new SpannableStringBuilder()
                .append(StringDecoder.decode(""))
        ;
        tipsContent.secondTip =  new SpannableStringBuilder()
                .append(StringDecoder.decode(""))
        ;

        return tipsContent;
    }

    /**
     * 构造一个不带点击事件的提示
     */
    private TipsContent buildDefaultTips(){
        // Also two fixed lines with no title, used by type 6.
        TipsContent tipsContent = new TipsContent();
        tipsContent.firstTip = new SpannableStringBuilder()
                .append(StringDecoder.decode(""))
        ;
        tipsContent.secondTip =  new SpannableStringBuilder()
                .append(StringDecoder.decode(""))
        ;

        return tipsContent;
    }

    /**
     * 构造一个以高亮内容开头的提示
     */
    private TipsContent buildSingleTips(String tipContent){
        // Unlike buildOptionalTips, this does not check the title. The colored title always opens
        // the first line and is followed by fixed text.
        TipsContent tipsContent = new TipsContent();
        tipsContent.firstTip = new SpannableStringBuilder()
                .append(SpanUtils.with(firstTipView).append(tipContent)
                        .setForegroundColor(ColorStrings.parseColor(StringDecoder.decode("")))
                        .create())
                .append(StringDecoder.decode(""));

        tipsContent.secondTip =  new SpannableStringBuilder()
                .append(StringDecoder.decode(""))
        ;
        return tipsContent;
    }

    /**
     * Structured exactly like buildSingleTips. The color and the trailing and second-line strings
     * come from their own decode calls.
     */
    private TipsContent buildAccentTips(String tipContent){
        TipsContent tipsContent = new TipsContent();
        tipsContent.firstTip = new SpannableStringBuilder()
                .append(SpanUtils.with(firstTipView).append(tipContent)
                        .setForegroundColor(ColorStrings.parseColor(StringDecoder.decode("")))
                        .create())
                .append(StringDecoder.decode(""));

        tipsContent.secondTip =  new SpannableStringBuilder()
                .append(StringDecoder.decode(""))
        ;
        return tipsContent;
    }

    /**
     * Each constructor chains down to the three-argument one, so inflation and binding happen on
     * every construction path.
     */
    public ResultTipsView(Context context) {
        this(context,null);
    }

    public ResultTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ResultTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context ;
        // Because a non-null root is passed, inflate attaches the layout's children to this view
        // and returns this view as the root.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.view_result_page_tips, this);
        // Must follow inflation, since the ids are looked up inside the inflated children.
        bindViews();
    }

    private void bindViews() {
        // If the layout lacks any of these ids, findViewById returns null and later calls in
        // updateTips would throw.
        logoView = (CleanCompleteLogoView) rootView.findViewById(R.id.cclv_logo);
        firstTipView = rootView.findViewById(R.id.tv_tips_first);
        secondTipView = rootView.findViewById(R.id.tv_tips_second);
    }
}
