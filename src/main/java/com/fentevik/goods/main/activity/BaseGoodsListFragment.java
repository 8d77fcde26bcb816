/*
 * Base for cargo list fragments: builds a vertical RecyclerView with a CargoListAdapter inside a
 * pull-to-refresh and load-more layout, and shows a no-data view when the list is empty.
 * Subclasses supply the list type, the empty-list tip, whether the publish button shows, the
 * request for a page and the action for an item's manage button. getApiLis returns the listener
 * that applies a page result to the adapter, the page counter, the no-data view and the refresh
 * layout. The fragment listens on EventBus from attach to detach, so a code login refreshes the
 * list.
 */
package com.fentevik.goods.main.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseFragment;
import com.fentevik.goods.eventbus.LoginSuccessEvent;
import com.fentevik.goods.login.presenter.UserAuthHelper;
import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.bean.CargoInfo;
import com.fentevik.goods.main.bean.CargoInfoList;
import com.fentevik.goods.main.bean.ECargoListType;
import com.fentevik.goods.nohttp.AbsRequest;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.nohttp.SimpleApiListener;
import com.fentevik.goods.sendgoods.activity.SendGoodsActivity;
import com.fentevik.goods.sendgoods.request.ClickSendCargoBtnLogRequest;
import com.fentevik.goods.util.IntentUtil;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.util.Util;
import com.fentevik.goods.views.ComNoDataView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.fentevik.goods.eventbus.EventBusManager;

public abstract class BaseGoodsListFragment extends BaseFragment implements View.OnClickListener{
    private static final int DEF_FIRST_PAGE = 1;
    /**
     * Next page for load-more; it moves only in onSuccess. Example: a refresh loads page 1 and
     * sets it to 2; a load-more asks for 2 and sets it to 3; a failed or erroring request leaves
     * it unchanged so the same page is retried.
     */
    private int curPage = DEF_FIRST_PAGE;

    private RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected CargoListAdapter adapter;
    private ComNoDataView noDataView;

    @Override
    public int getLayoutId() {
        return R.layout.base_goods_list_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogPrintUtil.thduan("onAttach: "+getClass().getSimpleName());
        // Registering here and unregistering in onDetach ties the LoginSuccessEvent subscription
        // to the time the fragment is attached.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogPrintUtil.thduan("onDetach: "+getClass().getSimpleName());
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void initialViews(View view, LayoutInflater layoutInflater) {
        view.findViewById(R.id.send_goods_btn).setOnClickListener(this);
        recyclerView=view.findViewById(R.id.recycler_view);
        noDataView=view.findViewById(R.id.com_no_data_view);
        refreshLayout=view.findViewById(R.id.refresh_layout);

        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration=new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds an 8 dp gap below every item, the last one included.
                outRect.bottom= Util.dip2px(mContext,8);
            }
        };
        recyclerView.addItemDecoration(itemDecoration);

        // The adapter is created here, so checkShowNoDataView and the API listener assume
        // initialViews has already run.
        adapter = new CargoListAdapter(mContext,getCargoListType(),getCargoItemLis());

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh always restarts from the first page; curPage moves only when it succeeds.
                requestCargoList(DEF_FIRST_PAGE, true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Passes curPage, the page after the last one loaded successfully.
                requestCargoList(curPage, false);
            }
        });

        // A logged-out user gets no automatic load; the list stays empty until a code login fires
        // LoginSuccessEvent.
        if(UserInfoUtil.isLogin()) {
            refreshLayout.autoRefresh();
        }

        if(showPublishBtn()){
            view.findViewById(R.id.send_goods_btn).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.send_goods_btn).setVisibility(View.GONE);
        }
    }

    private CargoListAdapter.ICargoListener getCargoItemLis(){
        return new CargoListAdapter.ICargoListener() {
            @Override
            public void onManagerBtnClick(int position, CargoInfo bean) {
                onManager(position, bean);
            }

            @Override
            public void onItemClick(CargoInfo cargoBean) {
                IntentUtil.goWebViewActivity(mContext,cargoBean.getCargoUrl());
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.send_goods_btn:
                // Opens the send-goods screen and sends the click-log request only when canGoNext
                // allows it; otherwise nothing is sent.
                if(UserAuthHelper.canGoNext(mContext)){
                    SendGoodsActivity.startActivity(mContext);
                    NoHttpUtil.sendRequest(new ClickSendCargoBtnLogRequest(null));
                }
                break;
            default:break;
        }
    }

    /**
     * page and isRefresh are captured so the callbacks know which page they answer and which
     * animation to end.
     */
    protected AbsRequest.ApiListener<CargoInfoList> getApiLis(final int page, final boolean isRefresh){
        return new SimpleApiListener<CargoInfoList>(){
            @Override
            public void onSuccess(HttpResult<CargoInfoList> result) {
                // A refresh replaces the items and load-more appends them. A null body leaves the
                // list unchanged, but the page counter still moves past the page asked for.
                if (result.getData() != null&&result.getData().getCargoInfoList() != null) {
                    if (isRefresh) {
                        adapter.setItems(result.getData().getCargoInfoList());
                    } else {
                        adapter.addItems(result.getData().getCargoInfoList());
                    }
                    // Runs only when a list came back, so a null body leaves the no-more-data flag
                    // as it was.
                    checkNoMoreListData(isRefresh, result.getData().getCargoInfoList());
                }
                checkShowNoDataView(getNoDataTip());
                // Moves past the page answered, even for a refresh that loaded page 1, which makes
                // the next load-more ask for page 2.
                curPage = page + 1;
            }

            @Override
            public void onFailed(HttpResult listHttpResultVo) {
                Util.toastCenter(listHttpResultVo.getReInfo());
                // With items still in the adapter, the tip is not shown and only the toast
                // appears; with none, the server's message becomes the empty-view text.
                checkShowNoDataView(listHttpResultVo.getReInfo());
            }

            @Override
            public void onError(Exception exception) {
                Util.toastCenter(mContext.getString(R.string.com_no_data_tip));
                checkShowNoDataView(mContext.getString(R.string.com_no_data_tip));
            }
            @Override
            public void onFinish() {
                // Ends only the animation this request started, refresh or load-more.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        };
    }

    protected void checkShowNoDataView(String noDataTip){
        // Item count 0 shows the given tip; any items hide the view, whatever the tip says.
        if (adapter.getItemCount() == 0) {
            noDataView.showNoData(noDataTip);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    private void checkNoMoreListData(boolean isRefresh, List listData) {
        // Example: a load-more that returns 0 items marks the end and stops further load-more; a
        // refresh, even an empty one, clears the flag so load-more works again.
        if (!isRefresh && (listData == null || listData.size() == 0)) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }
    }

    protected abstract ECargoListType getCargoListType();

    protected abstract String getNoDataTip();

    protected abstract boolean showPublishBtn();

    protected abstract void requestCargoList(int curPage,boolean isRefresh);

    protected abstract void onManager(int position, CargoInfo cargoBean);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        LogPrintUtil.thduan("LoginSuccessEvent");
        // Only a code login refreshes the list; other login events are logged and ignored.
        if (event!=null&&event.isCodeLogin()) {
            refreshLayout.autoRefresh();
        }
    }
}
