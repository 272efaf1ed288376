/*
 * Shows the signed-in user's feed of followed creators as a paged, pull-to-refresh list, and
 * handles the row actions: opening a series or a profile, sharing, and following or unfollowing a
 * creator. Loads go through getList, which sends pageNO as a query parameter through
 * getDataFragment; the response comes back to handleMsgFragment, which clears the list on page 1
 * and then replaces or appends adapter data. pageNO, iscanLoading and toRefresh are shared by the
 * refresh listener, the scroll listeners, the EventBus handler and the response handler. Server
 * errors, non-zero codes and offline loads step pageNO back so the same page is asked for again.
 * Follow changes go straight to a follow endpoint through OkGo and set toRefresh, so page 1 is
 * reloaded the next time the fragment becomes visible. initView builds historyAdapter, which
 * initData, setListener and the handlers all use, so it has to run before them.
 */
package com.selrelor.tv.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylogger.MLogger;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.selrelor.lite.R;
import com.selrelor.tv.adapter.FocusAdapter2;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.HomeDataBean;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.ShareBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.bean.netmodel.discoveryFollowModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.FocuseMorePop;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.LogUtils;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.utils.TDUtils;
import com.selrelor.tv.view.CustomGifHeader;
import com.tendcloud.tenddata.TCAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class FocusFragment extends BaseFiveFragment
{


    /**
     * Last parsed list response. Each code 0 reply replaces it, and handleMsgFragment reads it
     * right after parsing.
     */
    discoveryFollowModel focuseList;
    private Activity mContext;
    private FocusAdapter2 historyAdapter;
    RelativeLayout loaddingrl;
    ImageView toptext;
    private RelativeLayout networkAnomalyRl;
    private TextView tryaginbtn;
    int width;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private XRefreshView xRefreshView;

    /**
     * The list handed to the adapter when it is built. handleMsgFragment clears it directly on
     * page 1 and then notifies the adapter, so the adapter's rows and this list must stay the same
     * object.
     */
    private List<discoveryFollowModel.DataEntityX.DataEntity> mdatas = new ArrayList<>();
    /**
     * The row last passed to historyAdapter.setPosition by scroll handling. getPositionAndOffset
     * compares against it so that it does not set the same first row again; the currentPosition
     * parameter of toFocusOption is a separate value.
     */
    private int currentPosition;
    /**
     * Gate for scroll-triggered paging. It starts false, so scrolling cannot fetch a page until a
     * first RESULT_FOCUSLIST response or an offline getList has set it.
     */
    private boolean iscanLoading = false;

    private TDUtils tdUtils;
    /**
     * One-based page number sent with each request. Load-more and scrolling raise it, a refresh
     * resets it to 1, and stepPageBack lowers it after a failed load.
     */
    int pageNO = 1;
    /**
     * Set after a follow or unfollow succeeds; onSupportVisible clears it and reloads page 1.
     */
    private boolean toRefresh = false;

    /**
     * Android recreates fragments through a public no-argument constructor, so this constructor
     * has to stay empty and public.
     */
    public FocusFragment()
    {
    }

    /**
     * An empty Bundle is attached so that getArguments returns a Bundle instead of null.
     */
    public static FocusFragment newInstance()
    {
        Bundle args = new Bundle();
        FocusFragment mFragment = new FocusFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    /**
     * Ends the analytics page timing that onSupportVisible starts under the same page name.
     */
    @Override
    public void onSupportInvisible()
    {
        super.onSupportInvisible();
        TCAgent.onPageEnd(mContext, "关注");
    }

    /**
     * Each time the page shows, it asks the home video to pause and the bottom bar to show without
     * animation, then reloads page 1 once if a follow change is pending.
     */
    @Override
    public void onSupportVisible()
    {
        super.onSupportVisible();
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE_HOME_VIDEO));
        TCAgent.onPageStart(mContext, "关注");
        EventBus.getDefault()
                .post(new BaseBusEvent(BusEventCode.BOTTOM_VISIBLENOANIMA));
        if (toRefresh)
        {
            toRefresh = false;
            refreshList();
        }
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.fragment_focus;
    }

    @Override
    public void initView()
    {
        // mContext must be set first, because the status bar, TDUtils and every view step below
        // use it.
        mContext = getActivity();
        CommonUtils.setStatusBar(mContext);
        tdUtils = new TDUtils(mContext);
        initHistoryView();
    }

    /**
     * 初始化历史视图
     */
    private void initHistoryView()
    {
        WindowManager wm = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        // Full display width in pixels, used only to size the adapter's video area.
        width = wm.getDefaultDisplay().getWidth();
        // Height handed to the adapter: width minus 102dp, times the fixed factor, rounded. For
        // example, at width 1080 and density 3, dp2px gives 306, so 774 * 1.3369175 ≈ 1034.77
        // rounds to 1035.
        int vdieoheight = Math.round((width - dp2px(102f)) * 1.3369175f);

        loaddingrl = (RelativeLayout) mRootView.findViewById(R.id.loaddingrl);
        toptext = (ImageView) mRootView.findViewById(R.id.toptext);
        tryaginbtn = (TextView) mRootView.findViewById(R.id.tryaginbtn);
        // The fragment itself is the click listener; onClick tells these two views apart by id.
        tryaginbtn.setOnClickListener(this);
        mRootView.findViewById(R.id.tv_binge_video_find).setOnClickListener(this);
        networkAnomalyRl = (RelativeLayout) mRootView.findViewById(R.id.networkAnomalyRl);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.mRecyclerView);
        xRefreshView = (XRefreshView) mRootView.findViewById(R.id.xrefreshview);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given mdatas, so clearing mdatas in handleMsgFragment empties the rows it
        // shows.
        historyAdapter = new FocusAdapter2(R.layout.item_focus_fragment_1, mdatas, mContext, vdieoheight);
        historyAdapter.setUpFetchEnable(false);
        recyclerView.setAdapter(historyAdapter);
        CustomGifHeader header = new CustomGifHeader(mContext);
        xRefreshView.setCustomHeaderView(header);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setSilenceLoadMore(true);
        xRefreshView.setPreLoadCount(4);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener()
        {
            @Override
            public void onRefresh()
            {

                // A refresh waits 300 ms before fetching. A refresh always restarts at page 1.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Every load is gated on login. A logged-out pull-down still runs this
                        // delayed task, but it fetches nothing and only ends the refresh.
                        if (UserState.getLoginStatus())
                        {
                            pageNO = 1;
                            getList();
                        }
                        else
                        {
                            xRefreshView.stopRefresh();
                        }
                    }
                }, 300);

            }

            @Override
            public void onRefresh(boolean isPullDown)
            {

            }

            @Override
            public void onLoadMore(boolean isSlience)
            {
                // Load-more also waits 300 ms. stopLoadMore runs right after the request is sent,
                // not when the reply arrives. Unlike the scroll listener, this path does not read
                // or clear iscanLoading.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (UserState.getLoginStatus())
                        {
                            ++pageNO;
                            getList();
                        }
                        xRefreshView.stopLoadMore();
                    }
                }, 300);
            }

            @Override
            public void onRelease(float direction)
            {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY)
            {

            }
        });

        // setOnScrollListener and the addOnScrollListener call below both get scroll callbacks, so
        // paging on scroll and row tracking run side by side.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolling (positive dy) can start the next page.
                if (dy > 0)
                {
                    if (iscanLoading && UserState.getLoginStatus())
                    {
                        // iscanLoading is cleared before the request is sent. Further downward
                        // scroll events then cannot send a second request for the next page. It is
                        // set again only when a RESULT_FOCUSLIST response or the offline branch of getList
                        // comes back.
                        iscanLoading = false;
                        ++pageNO;
                        getList();
                        // Fetching a later page means the list has moved away from the top, so the
                        // top image is shown.
                        toptext.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // While the user is dragging, the top image is shown at once. In any other state
                // it is shown only while the list can still scroll up, which means it is away
                // from the top.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                {
                    toptext.setVisibility(View.VISIBLE);
                }
                else
                {
                    // A negative direction asks whether the list can still scroll up, which means
                    // it is not at the top.
                    boolean canScrollUp = recyclerView.canScrollVertically(-1);
                    if (canScrollUp)
                    {
                        toptext.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        toptext.setVisibility(View.INVISIBLE);
                    }
                }
                if (recyclerView.getLayoutManager() != null)
                {
                    Log.e("newState", "" + newState);
                    // The current row is worked out only once scrolling has stopped, not on every
                    // frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    {
                        getPositionAndOffset();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * The page that failed or was not fetched is asked for again by the next load.
     */
    private void stepPageBack()
    {
        if (pageNO > 1)
        {
            --pageNO;
        }
    }

    /**
     * Picks the row the adapter treats as current after scrolling stops. If the first attached
     * child's v_center view is not visible, the second child becomes current. Otherwise the first
     * child does. For example, if row 3 is scrolled so far up that its marker is hidden, row 4 is
     * set.
     */
    private void getPositionAndOffset()
    {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取可视的第一个view
        View firstView = layoutManager.getChildAt(0);
        if (firstView != null)
        {
            int firstPosition = layoutManager.getPosition(firstView);
            View firstPoint = firstView.findViewById(R.id.v_center);
            // This branch sets the second row even if it is already current, while the other
            // branch only calls setPosition when the row changes.
            if (!isViewOnScreen(firstPoint) && firstPosition < historyAdapter.getData().size() + 1)
            {
                View secondView = layoutManager.getChildAt(1);
                int secondPosition = layoutManager.getPosition(secondView);
                historyAdapter.setPosition(secondPosition);
                currentPosition = secondPosition;
            }
            else
            {


                if (currentPosition != firstPosition)
                {
                    historyAdapter.setPosition(firstPosition);
                    currentPosition = firstPosition;
                }
            }
        }
    }

    /**
     * The answer comes only from getLocalVisibleRect, which is true when some part of the view is
     * not clipped. The screen-sized Rect is passed as the output rectangle and gets overwritten.
     */
    private boolean isViewOnScreen(View view)
    {
        Point p = new Point();
        mContext.getWindowManager().getDefaultDisplay().getSize(p);
        int screenWidth = p.x;
        int screenHeight = p.y;

        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        int[] location = new int[2];
        view.getLocationInWindow(location);

        return view.getLocalVisibleRect(rect);
    }

    @Override
    public void initData()
    {
        // Registers for bus events before the first load. A logged-out user gets no request here,
        // and the list stays empty until a refresh or event loads it.
        EventBus.getDefault().register(this);
        if (UserState.getLoginStatus())
        {
            getList();
        }
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The isRegistered check keeps unregister from being called for a fragment that never
        // registered.
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
        // Releases the adapter's video playback before the analytics helper is torn down and
        // dropped.
        historyAdapter.videoDistory();
        if (tdUtils != null)
        {
            tdUtils.toDestory();
            tdUtils = null;
        }
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent)
    {
        switch (busEvent.getCode())
        {
            case CODE_UPDATA_HOME:
                updateList((HomeDataBean) busEvent.getData());
                break;
            // With a network, this shows the list and starts the pull-down refresh. Without one,
            // it stops any running refresh and shows the network error panel in place of the list.
            case CODE_REFRESH_FOCUS:
                if (NetworkUtil.isNetwork(mContext))
                {
                    xRefreshView.setVisibility(View.VISIBLE);
                    networkAnomalyRl.setVisibility(View.GONE);
                    xRefreshView.startRefresh();
                }
                else
                {
                    xRefreshView.stopRefresh();
                    xRefreshView.setVisibility(View.GONE);
                    networkAnomalyRl.setVisibility(View.VISIBLE);
                }
                break;
            case CODE_FOLLOW_FOCUSS:
                // Reloads page 1 at once, with no login check and no refresh animation.
                refreshList();
                break;


        }
    }
    @Override
    public void handleMsgFragment(Message mMessage)
    {
        // The reply text is read from the message bundle under the key json. Only the
        // RESULT_FOCUSLIST branch checks it for null or empty.
        String json = mMessage.getData().getString("json");
        Log.e("binge", json);
        LogUtils.d(json);
        switch (mMessage.what)
        {
            case ConstantValue.SERVER_ABNORMAL:
                historyAdapter.loadMoreComplete();
                // A server error means the page was not loaded, so the page number steps back. The
                // error panel is shown only when no rows are on screen, so rows that are already
                // loaded stay visible.
                stepPageBack();
                if (historyAdapter != null && historyAdapter.getData().size() > 0)
                {
                    networkAnomalyRl.setVisibility(View.GONE);
                }
                else
                {
                    networkAnomalyRl.setVisibility(View.VISIBLE);
                }
                break;
            case ConstantValue.RESULT_FOCUSLIST:
                // Every RESULT_FOCUSLIST response, whether it succeeded or failed, ends the loading
                // indicators and allows paging again. The checks below may turn paging off again.
                loaddingrl.setVisibility(View.GONE);
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                historyAdapter.loadMoreComplete();
                iscanLoading = true;
                // Page 1 is cleared before the reply is parsed, so a failed or empty first page
                // leaves an empty list. For example, a pull-down over 20 rows that gets a non-zero
                // code ends with no rows, and pageNO stays at 1.
                if (pageNO == 1)
                {
                    mdatas.clear();
                    historyAdapter.notifyDataSetChanged();
                }
                if (json != null && !TextUtils.isEmpty(json))
                {
                 try {
                     JSONObject js = new JSONObject(json);
                     // A reply without an integer code throws JSONException, which is only logged.
                     // The rows then stay as they were after the page 1 clear.
                     int code = js.getInt("code");
                     if (code == 0)
                     {
                         networkAnomalyRl.setVisibility(View.GONE);
                         focuseList = discoveryFollowModel.turn(json, discoveryFollowModel.class);
                         // An empty or missing list stops scroll paging and marks the adapter's
                         // load-more as failed. pageNO is not stepped back here.
                         if (focuseList == null || focuseList.getData() == null || focuseList.getData().getData() == null || focuseList.getData().getData().size() <= 0)
                         {
                             iscanLoading = false;
                             historyAdapter.loadMoreFail();
                         }
                         if (historyAdapter != null)
                         {
                             // On page 1 a response without a data object or list leaves the
                             // cleared list empty.
                             if (pageNO == 1 && focuseList != null && focuseList.getData() != null && focuseList.getData().getData() != null)
                             {
                                 // A first page replaces all rows, takes the recommend flag from
                                 // the reply and makes row 0 current for the adapter.
                                 historyAdapter.setRecomment(focuseList.getData().getIsRecommend());
                                 historyAdapter.replaceData(focuseList.getData().getData());
                                 historyAdapter.setPosition(0);
                             }
                             else
                             {

                                 // Later pages are appended only when they hold rows. A first page
                                 // with a null list also ends up here and adds nothing.
                                 if (focuseList != null && focuseList.getData() != null && focuseList.getData().getData() != null && focuseList.getData().getData().size() > 0)
                                 {
                                     historyAdapter.addData(focuseList.getData().getData());
                                 }
                             }
                         }

                     }
                     else
                     {
                         // A non-zero code steps pageNO back so the next load asks for the same
                         // page.
                         stepPageBack();
                     }
                 }catch (JSONException e){
                     e.printStackTrace();
                 }
                }
                break;
        }
    }

    private void updateList(HomeDataBean bean){
    }


    /**
     * Sends the request for the current pageNO when online. Offline, it does what a reply would
     * do: ends the loading indicators, allows paging again and steps the page back. For example, a
     * scroll on page 2 raises pageNO to 3, and with no network it drops back to 2.
     */
    private void getList()
    {
        if (NetworkUtil.isNetwork(mContext))
        {
            RequestParams params = new RequestParams();
            // The page number is sent as a query string. Its response comes back to
            // handleMsgFragment under what RESULT_FOCUSLIST.
            params.addQueryStringParameter("pageNO", "" + pageNO);
            getDataFragment(ConstantValue.RESULT_FOCUSLIST,
                    "https://api.service.example/fresh2/discovery/follow", params,
                    HttpRequest.HttpMethod.GET, false);
        }
        else
        {
            loaddingrl.setVisibility(View.GONE);
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
            historyAdapter.loadMoreComplete();
            iscanLoading = true;
            stepPageBack();
            // As with a server error, the error panel is shown only when the list is empty.
            if (historyAdapter != null && historyAdapter.getData().size() > 0)
            {
                networkAnomalyRl.setVisibility(View.GONE);
            }
            else
            {
                networkAnomalyRl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @param gameId 系列id
     */
    private void delete(final String gameId)
    {
        Gson gson = new Gson();
        UserLoginResModel.DataBean dataBean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        OkGo.<String>post("https://api.service.example/fresh2/game/goon/remove")
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + dataBean.getToken())
                .params("gameId", gameId)
                .execute(new StringCallback()
                {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response)
                    {
                        String s = response.body().toString();
                        LogUtils.d(s);
                        JSONObject jsoncode = null;
                        try
                        {
                            jsoncode = new JSONObject(s);
                            int code = jsoncode.getInt("code");
                            if (code == 0)
                            {
                                deleteGame(gameId);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void deleteGame(String gameId)
    {
    }


    /**
     * Wires row clicks and the follow button on historyAdapter. It needs initView to have built
     * the adapter first.
     */
    @Override
    public void setListener()
    {
        MLogger.i("-------------setListener");
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                switch (view.getId())
                {
                    case R.id.fl_container:
                        // Opens the series detail page only when the clicked row has a game. The
                        // game id is turned into a string, and the detail page is opened with
                        // fixed default values for the draft, comment, trailer, material and
                        // bitmap fields.
                        if (historyAdapter != null && historyAdapter.getData() != null && historyAdapter.getData() != null && historyAdapter.getData().get(position) != null
                                && historyAdapter.getData().get(position).getGame() != null)
                        {
                            IntentToGameBean intentToGameBean=new IntentToGameBean();
                            intentToGameBean.setId(historyAdapter.getData().get(position).getGame().getId()+"");
                            intentToGameBean.setDraft(false);
                            intentToGameBean.setCommentId("");
                            intentToGameBean.setIsTrailer("off");
                            intentToGameBean.setMaterialId("");
                            intentToGameBean.setBitmap("");
                            Intents.seriesDetailActivity(mContext, intentToGameBean);
                        }
                        break;
                    case R.id.rl_avatar:
                        // Opens the creator's profile only when the row has a crew with a
                        // non-empty user id. The function code list, avatar, nickname and user
                        // type come from the same crew entry.
                        if (historyAdapter != null && historyAdapter.getData() != null && historyAdapter.getData().get(position) != null
                                && historyAdapter.getData().get(position).getCrew() != null
                                && historyAdapter.getData().get(position).getCrew().getUserId() != null
                                && !TextUtils.isEmpty(historyAdapter.getData().get(position).getCrew().getUserId()))
                        {
                            discoveryFollowModel.DataEntityX.DataEntity.CrewEntityX crewEntityX=historyAdapter.getData().get(position).getCrew();
                            Intents.profileActivity(mActivity, crewEntityX.getUserId(),(ArrayList)crewEntityX.getFuncCodeList(), crewEntityX.getAvatar(), crewEntityX.getNickname(), crewEntityX.getUserType()+"", 0, "1", "");
                        }
                        break;
                    case R.id.rl_item_history_list_more:
                        // The popup is anchored on the refresh view. Share builds a ShareBean from
                        // the row at the clicked position and posts it as an XUKAN_SHARE event.
                        FocuseMorePop historyMorePop = new FocuseMorePop(mContext);
                        historyMorePop.initPopupWindow(xRefreshView);
                        historyMorePop.setOnButtonClickListener(new FocuseMorePop.OnButtonClickListener()
                        {
                            @Override
                            public void onShareClick()
                            {
                                BaseBusEvent shareEvent = new BaseBusEvent(BusEventCode.XUKAN_SHARE);
                                shareEvent.setData(getShareData(historyAdapter.getData().get(position)));
                                EventBus.getDefault().post(shareEvent);
                            }

                            @Override
                            public void onDeleteClick()
                            {
                            }
                        });

                        break;
                }

            }
        });
        historyAdapter.setFollowOptionListener(new FocusAdapter2.FollowOption(){
            @Override
            public void FollowOption(discoveryFollowModel.DataEntityX.DataEntity item,ImageView view,int position)
            {
                    // A missing crew or user id gives a toast and sends no request.
                    if (item!=null&&item.getCrew()!=null&&item.getCrew().getUserId()!=null
                            &&!TextUtils.isEmpty(item.getCrew().getUserId()))
                    {
                        int isFollow=item.getCrew().getIsFollow();
                        // For a creator who is not followed (isFollow 0), the follow request is
                        // sent with 1 and the button image changes at once, before the reply. An
                        // already followed creator first gets a confirmation dialog.
                        if (isFollow==0) {
                            toFocusOption(item.getCrew().getUserId(),1,position,view);
                            historyAdapter.toFollow(view);
                        }else {
                            toShowTipDialog(item,view,position);
                        }
                    } else {
                        MToast.makeShortText("缺乏必要信息，无法关注");
                    }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Same handling as a CODE_REFRESH_FOCUS event, plus a toast when there is still no
            // network.
            case R.id.tryaginbtn:
                if (NetworkUtil.isNetwork(mContext))
                {
                    xRefreshView.setVisibility(View.VISIBLE);
                    networkAnomalyRl.setVisibility(View.GONE);
                    xRefreshView.startRefresh();
                }
                else
                {
                    xRefreshView.stopRefresh();
                    xRefreshView.setVisibility(View.GONE);
                    networkAnomalyRl.setVisibility(View.VISIBLE);
                    MToast.makeShortText(R.string.net_anomaly_again);
                }
                break;
            case R.id.tv_binge_video_find:// 前往发现界面
                // Leaves navigation to the bus subscriber of CODE_BINGE_FIND.
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_BINGE_FIND));
                break;
        }
    }

    /**
     * Restarts from page 1. Unlike the refresh listener, it makes no login check.
     */
    private void refreshList()
    {
        pageNO = 1;
        getList();
    }

    /**
     * Converts dp to pixels, rounding to nearest. For example, 102dp at density 3 gives 306 + 0.5
     * cut to 306, and at density 2.625 gives 267.75 + 0.5 cut to 268.
     */
    protected int dp2px(float dpValue)
    {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }
    /**
     * Builds the share payload from the item's game, falling back to empty strings and 0 when
     * there is no game, and from the stored user centre info for the sharer's avatar and nickname.
     */
    private ShareBean getShareData(discoveryFollowModel.DataEntityX.DataEntity item)
    {
        String cover = "";
        String title = "";
        String id = "";
        int viewNum = 0;
        if (item != null && item.getGame() != null)
        {
            cover = item.getGame().getCover();
            title = item.getGame().getTitle();
            id = item.getGame().getId() + "";
            viewNum = item.getGame().getViewNum();
        }
        Gson gson = new Gson();
        UserLoginResModel.DataBean.UserInfoBean userInfoBean = gson.fromJson(UserState.getUserCenterInfo(), UserLoginResModel.DataBean.UserInfoBean.class);

        String share_nickname = userInfoBean.getNickname();

        try
        {
            // URLEncoder writes spaces as "+", so they are turned into %20. For example, "A B"
            // becomes "A+B" and then "A%20B", while a literal "+" has already become %2B and is
            // left alone.
            share_nickname = URLEncoder.encode(share_nickname, "UTF-8");
            if(share_nickname.contains("+"))
            {
                share_nickname = share_nickname.replace("+", "%20");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // A null nickname makes encode throw, and the catch logs it. The nickname is still null at
        // that point, so it is sent as an empty string.
        if (share_nickname == null)
        {
            share_nickname = "";
        }

        String share_avatar = userInfoBean.getAvatar();
        ShareBean sharebean = new ShareBean();
        sharebean.setShare_type(0);
        sharebean.setShare_avatar(share_avatar);//头像
        sharebean.setShare_nickname(share_nickname);//名字
        sharebean.setShare_pic(cover);//分享显示的图片
        sharebean.setShare_title(title);//分享显示的标题
        sharebean.setShare_works_id(id);
        sharebean.setViewnum(viewNum);
        sharebean.setIsTrailer("off");
        // Without a crew entry, the role name falls back to the fixed text TA.
        if (item != null && item.getCrew() != null)
        {
            sharebean.setRolename(item.getCrew().getNickname());
        } else
        {
            sharebean.setRolename("TA");
        }
        return sharebean;
    }
    /**
     * zoe关注
     */
    private void toFocusOption(String performerId,int isFollow,int currentPosition,ImageView view)
    {
        try {
            // isFollow -----1=关注
            Log.e("performerId",performerId);
            if (NetworkUtil.isNetwork(mActivity)) {
                String netUrl = "https://api.service.example/fresh2/zoe/follow";
                Gson gson = new Gson();
                UserLoginResModel.DataBean dataBean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
                OkGo.<String>post(netUrl)
                        .tag(this)
                        .cacheKey("cachePostKey")
                        .cacheMode(CacheMode.DEFAULT)
                        .headers("client", "android")
                        .headers("authorization", "Bearer " + dataBean.getToken())
                        .params("userId", performerId)
                        .params("isFollow",isFollow)
                        .execute(new StringCallback()
                        {
                            @Override
                            public void onSuccess(com.lzy.okgo.model.Response<String> response)
                            {
                                String json = response.body().toString();
                                if (json != null && !TextUtils.isEmpty(json)) {
                                    JSONObject js = null;
                                    try {
                                        js = new JSONObject(json);
                                        int code = js.getInt("code");
                                        if (code == 0) {
                                            // Success needs both code 0 and the message "success";
                                            // code 0 with any other message changes nothing.
                                            if (js.getString("message").equals("success")) {
                                                // 关注/取消 关注成功
                                                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_FOLLOW_ADD));//标记更新动态
                                                // A follow change marks the list to reload page 1
                                                // the next time the fragment becomes visible, and
                                                // posts CODE_FOLLOW_ADD to other subscribers.
                                                toRefresh = true;
                                                // The cached follow flag and the analytics call are
                                                // updated only when the position still falls inside
                                                // the adapter data. For example, with 10 rows,
                                                // position 10 skips them.
                                                if (historyAdapter != null && historyAdapter.getData() != null && historyAdapter.getData().size() > currentPosition && historyAdapter.getData().get(currentPosition) != null)
                                                {
                                                    // 关注成功 同时绑定绑定用户Id
                                                    historyAdapter.getData().get(currentPosition).getCrew().setIsFollow(isFollow);
                                                    if (isFollow==1){
                                                        tdUtils.TD_USERFOLLOW("2",null, historyAdapter.getData().get(currentPosition).getCrew().getUserId());
                                                        MToast.makeShortText("关注成功");
                                                    }
                                                }
                                                // The unfollow image and toast do not depend on the
                                                // position check above.
                                                if (isFollow == 0) {
                                                    historyAdapter.toSetFollowImg(view,0);
                                                    MToast.makeShortText("取消成功");
                                                }
                                            }
                                        } else {
                                            // On failure, the toast text comes from data.msg when
                                            // data is a non-empty object. If data is absent or
                                            // empty, a generic message is shown. If data is
                                            // missing entirely, getString throws and only the
                                            // stack trace is logged.
                                            String data = js.getString("data");
                                            if (data != null && !TextUtils.isEmpty(data) && !data.equals("[]") && !data.equals("{}")) {
                                                JSONObject jsData = new JSONObject(data);
                                                String errormsg = jsData.getString("msg");
                                                MToast.makeShortText(errormsg);
                                            } else {
                                                MToast.makeShortText("操作失败！");
                                            }
                                            // Puts the button image back to the state before the
                                            // request: a failed unfollow shows followed again, and
                                            // a failed follow undoes the early change made by
                                            // toFollow.
                                            if (isFollow==0)
                                                historyAdapter.toSetFollowImg(view,1);
                                            else
                                                historyAdapter.toSetFollowImg(view,0);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        });
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Asks before unfollowing, and the dialog cannot be dismissed by back or outside taps. The
     * positive button only closes it. The negative button sends the request with isFollow 0, and
     * the image changes only after a successful reply.
     */
    private void toShowTipDialog(discoveryFollowModel.DataEntityX.DataEntity item, ImageView view,int position)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.buttonDialog);
        builder.setCancelable(false);
        builder.setTitle("确定不再关注 TA 吗")
                .setPositiveButton("我再想想", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消关注", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                toFocusOption(item.getCrew().getUserId(),0,position,view);
                // 调取关注接口
                dialog.dismiss();
            }
        }).show();
    }

}
