/*
 * Builds an overlay panel from one HomeInfoBean and animates it in. The panel shows the three
 * resource counters, the title, a header for the first crew member, a stats line, an optional
 * description and a list of the crew. The three counter buttons open ShopActivity on tab 0, 1 or
 * 2. The backdrop views and a crew row's notext child call dismiss, which animates the panel out,
 * hides it and posts CODE_HOMEINVO_DISMISS on the default EventBus. The owner can refresh the
 * counters later with UpdataTopData and takes the view out of fatherLayout with destory.
 */
package com.selrelor.tv.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrelor.lite.R;
import com.selrelor.tv.activity.ShopActivity;
import com.selrelor.tv.adapter.HomeInfoViewAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.HomeInfoBean;
import com.selrelor.tv.bean.netmodel.FindLikVideoModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HomeInfoView extends RelativeLayout implements View.OnClickListener {
    /**
     * Cast from the constructor's Context, so those constructors need an Activity; it is the
     * source for starting the shop and profile screens.
     */
    private Activity mActivity;
    HomeInfoBean item;
    TextView des;
    /**
     * Never assigned in this class; the owner must set it before calling destory, which removes
     * this view from it.
     */
    public FrameLayout fatherLayout;
    SpecialTextView hptext;
    SpecialTextView coin;
    SpecialTextView gemtext;
    LinearLayout recyclerli;
    /**
     * One instance is started on both recyclerli and des, while outAnimation serves the children
     * in dismiss and alloutAnimation the whole view.
     */
    Animation inAnimation;
    Animation outAnimation;
    Animation alloutAnimation;
    public HomeInfoView(Context context) {
        super(context);
        mActivity = (Activity) context;
    }
    /**
     * The XML constructors neither inflate the layout nor load animations, so only the
     * HomeInfoBean constructor yields a panel that the other methods can use.
     */
    public HomeInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public HomeInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public HomeInfoView(Context context, HomeInfoBean item) {
        super(context);
        this.item = item;
        mActivity = (Activity) context;
        // Loaded before init because init starts inAnimation straight away.
        inAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.homeinfo_in);
        outAnimation = AnimationUtils.loadAnimation(mActivity,R.anim.homeinfo_out);
        alloutAnimation = AnimationUtils.loadAnimation(mActivity,R.anim.homeinfo_allout);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_home_list, this, true);
        des = (TextView)findViewById(R.id.des);
        TextView noclck = (TextView)findViewById(R.id.noclck);
        TextView videoTitleTxt = (TextView)findViewById(R.id.videoTitleTxt);
        LinearLayout topli = (LinearLayout)findViewById(R.id.topli);
        TextView playpeoplenum = (TextView)findViewById(R.id.playpeoplenum);
        TextView nickname = (TextView)findViewById(R.id.nickname);
        FrameLayout hpbtn = (FrameLayout)findViewById(R.id.hpbtn);
        FrameLayout coinbtn = (FrameLayout)findViewById(R.id.coinbtn);
        FrameLayout gemfl = (FrameLayout)findViewById(R.id.gemfl);
        hptext = (SpecialTextView)findViewById(R.id.hptext);
        coin = (SpecialTextView)findViewById(R.id.coin);
        gemtext = (SpecialTextView)findViewById(R.id.gemtext);
        // Appending an empty string hands setText text, not a number that the int overload would
        // take as a resource id.
        hptext.setText(item.getHpnum()+"");
        coin.setText(item.getCoinnum()+"");
        gemtext.setText((item.getDiamondnum())+"");
        hpbtn.setOnClickListener(this);
        coinbtn.setOnClickListener(this);
        gemfl.setOnClickListener(this);
        recyclerli = (LinearLayout)findViewById(R.id.recyclerli);
        videoTitleTxt.setText((item.getTitle())+"");
        // The header uses only the first crew member; with a null or empty crew it keeps the
        // layout's defaults. A userType of 2 shows the VIP badge, and INVISIBLE otherwise keeps
        // its space.
        if (item.getCrew()!=null&&item.getCrew().size()>0){
            ImageView headiv1 = (ImageView)findViewById(R.id.headiv1);
            ImageView iv_vip = (ImageView)findViewById(R.id.iv_vip);
            GlideUtils.setNetCircleImage(context, item.getCrew().get(0).getAvatar(), headiv1);
            nickname.setText((item.getCrew().get(0).getNickname()+""));
            int usertype = item.getCrew().get(0).getUserType();
            if(usertype == 2){
                iv_vip.setVisibility(View.VISIBLE);
            }else{
                iv_vip.setVisibility(View.INVISIBLE);
            }
        }
        // When isTrailer is exactly "on", the first number is the subscriber count; any other
        // value, including null or empty, uses the view count. For example, viewNum 120, likeNum 8
        // and pitchCoin 3 give "120 人玩过 · 8 赞 · 3 投币 ".
        String isTrailer = item.getIsTrailer();
        if(!TextUtils.isEmpty(isTrailer)){
            if(isTrailer.equals("on")){
                playpeoplenum.setText(item.getSubNum()+" 人订阅 · "+item.getLikeNum()+" 赞 · "+item.getPitchCoin()+" 投币 ");
            }else{
                playpeoplenum.setText(item.getViewNum()+" 人玩过 · "+item.getLikeNum()+" 赞 · "+item.getPitchCoin()+" 投币 ");
            }
        }else{
            playpeoplenum.setText(item.getViewNum()+" 人玩过 · "+item.getLikeNum()+" 赞 · "+item.getPitchCoin()+" 投币 ");
        }
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same crew list that the child-click handler below indexes by
        // position, so a row's position picks its crew member.
        HomeInfoViewAdapter adapter = new HomeInfoViewAdapter(R.layout.item_home_info,item.getCrew());
        mRecyclerView.setAdapter(adapter);
        recyclerli.startAnimation(inAnimation);
        if(!TextUtils.isEmpty(item.getDescription())){
            des.setText(item.getDescription());
            // A non-empty description is revealed 50 ms later with the same inAnimation as the
            // list, posted to the Handler of the thread that built the view; an empty or null one
            // is removed from layout with GONE.
            Handler handler = new Handler();
            Runnable runable = new Runnable() {
                @Override
                public void run() {
                    des.startAnimation(inAnimation);
                    des.setVisibility(VISIBLE);
                }
            };
            handler.postDelayed(runable, 50);
        }else{
            des.setVisibility(GONE);
        }

        noclck.setOnClickListener(this);
        topli.setOnClickListener(this);

        // The avatar, name and juese children all open the profile of the clicked crew member with
        // the same arguments, passing the item id as text; notext closes the panel.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FindLikVideoModel.DataEntity. GamesEntity.CrewEntity model = item.getCrew().get(position);
                switch (view.getId()) {
                    case R.id.authorHeadImg:
                        Intents.profileActivity(mActivity, model.getUserId(), (ArrayList)model.getFuncCodeList(), model.getAvatar(), model.getNickname(), model.getUserType() + "", 0,"1",item.getId()+"");
                        break;
                    case R.id.authorNameTxt:
                        Intents.profileActivity(mActivity, model.getUserId(), (ArrayList)model.getFuncCodeList(), model.getAvatar(), model.getNickname(), model.getUserType() + "", 0,"1",item.getId()+"");
                        break;
                    case R.id.juese:
                        Intents.profileActivity(mActivity, model.getUserId(), (ArrayList)model.getFuncCodeList(), model.getAvatar(), model.getNickname(), model.getUserType() + "", 0,"1",item.getId()+"");
                        break;
                    case R.id.notext:
                        dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hpbtn:
                toShopAct(0);
                break;
            case R.id.coinbtn:
                toShopAct(1);
                break;
            case R.id.gemfl:
                toShopAct(2);
                break;
            case R.id.noclck:
                dismiss();
                break;
            case R.id.topli:
                dismiss();
                break;
        }
    }

    /**
     * The view stays in its parent after this; only destory removes it. Because recyclerli and des
     * are used here, dismiss must not run after destory has cleared them.
     */
    public void dismiss(){
        recyclerli.startAnimation(outAnimation);
        des.startAnimation(outAnimation);
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_HOMEINVO_DISMISS));
        setVisibility(GONE);
        this.startAnimation(alloutAnimation);
    }
    /**
     * Clears the fields and posts the same dismiss event, so calling dismiss and then destory
     * posts it twice.
     */
    public void destory(){
        fatherLayout.removeView(this);
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_HOMEINVO_DISMISS));
        inAnimation = null;
        outAnimation = null;
        alloutAnimation = null;
        recyclerli = null;
        des = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The tab index travels under the "indextable" extra; the three buttons pass 0 for hp, 1 for
     * coins and 2 for gems.
     */
    private void toShopAct(int indextable){
        Intent mIntent = new Intent(mActivity, ShopActivity.class);
        mIntent.putExtra("indextable",indextable);
        mActivity.startActivity(mIntent);
    }

    /**
     * Only refreshes the counter labels, which init creates, so the view must have come from the
     * HomeInfoBean constructor.
     */
    public void UpdataTopData(int hpnum,int coinnum,int diamondnum){
        hptext.setText(hpnum+"");
        coin.setText(coinnum+"");
        gemtext.setText(diamondnum+"");
    }
}
