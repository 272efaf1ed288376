/*
 * Drives a panel with a horizontal row of chapter indicator buttons, a text copied into two labels
 * and three button groups, of which setType shows one. setIndicator fills the row, and
 * PlayAnimation starts an endless pulse on the video and subscribe buttons. The animators list
 * links PlayAnimation with the attach and detach callbacks: detach cancels each animator, and
 * reattach starts it again. Only the AttributeSet constructor inflates the layout, so the other
 * constructors leave every child field null.
 */
package com.selrelor.tv.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrelor.lite.R;
import com.selrelor.tv.adapter.HomeTextAdapter;
import com.selrelor.tv.bean.HomeBtnBean;

import java.util.ArrayList;
import java.util.List;

public class HomeTextView extends RelativeLayout {

    RelativeLayout videobtnrl;
    RelativeLayout subbtnrl;
    RelativeLayout havesubbtnrl;
    TextView endtext;
    TextView endtext2;
    HomeTextAdapter chapterEndAdapter;
    List<HomeBtnBean> homeBtnBeans;
    private int currentType = 0;
    /** The running button animators, cancelled on detach and started again on attach. */
    private final List<ObjectAnimator> animators = new ArrayList<>();
    private Context context;
    /**
     * Type codes accepted by setType.
     */
    public static int NORMAL = 0;
    public static int SUB = 1;
    public static int SUBDISABLE = 2;

    public HomeTextView(Context context) {
        super(context);
    }

    public HomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_home_text, this, true);
        videobtnrl = (RelativeLayout) findViewById(R.id.videobtnrl);
        subbtnrl = (RelativeLayout) findViewById(R.id.subbtnrl);
        havesubbtnrl = (RelativeLayout) findViewById(R.id.havesubbtnrl);
        endtext = (TextView)findViewById(R.id.endtext);
        endtext2 = (TextView)findViewById(R.id.endtext2);
        RecyclerView chapterendRecyclerView = (RecyclerView)findViewById(R.id.chapterendRecyclerView);
        // The adapter starts without data; setIndicator supplies it.
        chapterEndAdapter = new HomeTextAdapter(R.layout.item_hometextbtn, null);
        chapterendRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        chapterendRecyclerView.setLayoutManager(layoutManager);
        chapterendRecyclerView.setAdapter(chapterEndAdapter);
    }

    /**
     * Both end labels always carry the same string.
     */
    public void setText(String text) {
        endtext.setText(text);
        endtext2.setText(text);
    }

    /**
     * Builds a fresh list on each call, with ids 0 to count-1; for example, count 3 gives beans 0,
     * 1 and 2, and count 0 empties the row. locknum is passed on after the data, and
     * notifyDataSetChanged then redraws every row.
     */
    public void setIndicator(int count,int locknum) {
        homeBtnBeans = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            HomeBtnBean bean = new HomeBtnBean();
            bean.setId(i);
            homeBtnBeans.add(bean);
        }
        chapterEndAdapter.replaceData(homeBtnBeans);
        chapterEndAdapter.setLockNum(locknum);
        chapterEndAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the running animators, so repeated calls (each bind of the row) do not stack them.
     */
    public void PlayAnimation() {
        for (ObjectAnimator anim : animators) {
            anim.cancel();
        }
        animators.clear();
        scalAnimation(videobtnrl);
        scalAnimation(subbtnrl);
    }

    /**
     * Pulses the view to 103% on both axes and back over 1000 ms. Each call adds one animator to
     * animators, so calling it directly adds to what detach cancels and attach restarts.
     */
    public void scalAnimation(View img) {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(img,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.03f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.03f, 1.0f));
        anim.setDuration(1000);
        anim.start();
        anim.setRepeatCount(ValueAnimator.INFINITE);
        animators.add(anim);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ObjectAnimator anim : animators) {
            if (!anim.isStarted()) {
                anim.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // cancel keeps each animator in the list, which lets onAttachedToWindow restart it.
        for (ObjectAnimator anim : animators) {
            anim.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Exactly one group becomes visible; the other two turn INVISIBLE and keep their layout space.
     * Any value other than NORMAL or SUB, such as 5, is treated as SUBDISABLE.
     */
    public void setType(int type) {
        if (type == NORMAL) {
            videobtnrl.setVisibility(VISIBLE);
            subbtnrl.setVisibility(INVISIBLE);
            havesubbtnrl.setVisibility(INVISIBLE);
            currentType = NORMAL;
        }else if (type == SUB){
            videobtnrl.setVisibility(INVISIBLE);
            subbtnrl.setVisibility(VISIBLE);
            havesubbtnrl.setVisibility(INVISIBLE);
            currentType = SUB;
        }else {
            videobtnrl.setVisibility(INVISIBLE);
            subbtnrl.setVisibility(INVISIBLE);
            havesubbtnrl.setVisibility(VISIBLE);
            currentType = SUBDISABLE;
        }
    }
}
