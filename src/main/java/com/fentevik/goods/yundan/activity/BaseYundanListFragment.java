/*
 * Base for a paged, pull-to-refresh list of transport orders, where each subclass supplies the
 * list type and the empty-list text. initialViews sets up a vertical RecyclerView, the adapter and
 * the refresh and load-more handlers, then starts an automatic refresh. Every fetch goes through
 * requestYundanList. Its listener replaces the items on a refresh or appends them on a load-more,
 * advances curPage, sets the no-more-data flag, posts the order counts and shows or hides the
 * empty view. The fragment is on the event bus from onAttach to onDetach. Confirming an arrival
 * removes that item locally and posts RefreshFinishYundanListEvent.
 */
package com.fentevik.goods.yundan.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseFragment;
import com.fentevik.goods.main.CallUserHelper;
import com.fentevik.goods.main.request.UpdateCargoStateRequest;
import com.fentevik.goods.nohttp.AbsRequest;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.nohttp.SimpleApiListener;
import com.fentevik.goods.util.IntentUtil;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.util.Util;
import com.fentevik.goods.views.ComNoDataView;
import com.fentevik.goods.views.CommonDialog;
import com.fentevik.goods.webview.js.event.OwnerUpdateOrderEvent;
import com.fentevik.goods.yundan.bean.EYundanListType;
import com.fentevik.goods.yundan.bean.YundanBean;
import com.fentevik.goods.yundan.bean.YundanListApiRes;
import com.fentevik.goods.yundan.event.RefreshFinishYundanListEvent;
import com.fentevik.goods.yundan.request.GetYundanList;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.fentevik.goods.eventbus.EventBusManager;

/**
 * 我的运输单列表
 */

public abstract class BaseYundanListFragment extends BaseFragment {

    RecyclerView recyclerView;
    ComNoDataView noDataView;
    SmartRefreshLayout refreshLayout;

    protected abstract EYundanListType getYundanListType();

    protected abstract String getNoDataTip();

    private static final int DEF_FIRST_PAGE = 1;
    /**
     * Next page that load-more asks for. It starts at 1 and becomes page + 1 after each response
     * that has a non-null list: a refresh of page 1 leaves it at 2, and a load-more of page 2
     * leaves it at 3.
     */
    private int curPage = DEF_FIRST_PAGE;
    private YundanListAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.yundan_list_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogPrintUtil.thduan("onAttach: " + getClass().getSimpleName());
        // Registered here and unregistered in onDetach, so the subscriber methods of this class
        // and its subclasses receive events only while the fragment is attached.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogPrintUtil.thduan("onDetach: " + getClass().getSimpleName());
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void initialViews(View view, LayoutInflater inflater) {
        recyclerView = view.findViewById(R.id.recycler_view);
        noDataView = view.findViewById(R.id.com_no_data_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives every item an 8dp bottom gap, converted to pixels for the current screen.
                outRect.bottom = Util.dip2px(mContext, 8.0F);
            }
        });

        // The subclass list type is read here and again for each request, so it has to be
        // available as soon as the views are built.
        adapter = new YundanListAdapter(mContext, getYundanListType(), getYundanItemListener());
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response replace the list instead of appending to
                // it; curPage moves only when it succeeds.
                requestYundanList(DEF_FIRST_PAGE, true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A failed load-more leaves curPage unchanged, so the next attempt asks for the
                // same page again.
                requestYundanList(curPage, false);
            }
        });
        // autoRefresh fires the OnRefreshListener above, so the first fetch is page 1 and replaces
        // the list.
        refreshLayout.autoRefresh();//首次拉取数据

    }

    /**
     * Routes item actions: a tap opens the order URL in a web view, talk opens the IM page for the
     * message id, call goes through CallUserHelper, and confirm asks for confirmation in a dialog
     * first.
     */
    private YundanListAdapter.IYundanItemListener getYundanItemListener() {
        return new YundanListAdapter.IYundanItemListener() {
            @Override
            public void onItemClick(YundanBean yundanBean) {
                IntentUtil.goWebViewActivity(mContext, yundanBean.getCargoOrderUrl());//转详情页
            }

            @Override
            public void onTalkClick(YundanBean yundanBean) {
                IntentUtil.goImMsgPage(mContext, yundanBean.getMsgId());//转IM聊天页
            }

            @Override
            public void onMakeCallClick(YundanBean yundanBean) {
                onMakeCall(yundanBean);//打电话
            }

            @Override
            public void onConfirmGoodsClick(final YundanBean yundanBean) {
                //确认到货
                CommonDialog commonDialog = new CommonDialog(mContext, "确认卡友已到货？", "确认到货后，表示货物已送达，可在已完成中查看！", new CommonDialog.SimpleDialogListener() {
                    @Override
                    public void onConfirmBtnClick(boolean confirm) {
                        onConfirmGoods(yundanBean);
                    }
                });
                commonDialog.setConfirmBtn("确认到货").show();
            }

        };
    }

    private void onMakeCall(YundanBean yundanBean) {
        CallUserHelper callUserHelper = new CallUserHelper(mContext, yundanBean.getDriverId(), yundanBean.getCargoInfoId());
        callUserHelper.callUser();
    }

    /**
     * 确认到货
     */
    private void onConfirmGoods(final YundanBean yundanBean) {
        // Asks the server to mark this order's cargo as arrived, with the owner-confirmed state.
        UpdateCargoStateRequest updateCargoStateRequest = new UpdateCargoStateRequest(mContext,
                yundanBean.getCargoInfoId(), UpdateCargoStateRequest.IUpdateCargoStateType.OWNER_CONFIR_GOODS_ARRIVED, new SimpleApiListener() {
            @Override
            public void onSuccess(HttpResult t) {
                Util.toastCenter("确认到货成功");
                // The item is removed locally instead of refetching the list, then the Done tab is
                // told to reload, then the empty view is rechecked against the smaller list.
                adapter.removeItem(yundanBean);
                EventBusManager.getInstance().post(new RefreshFinishYundanListEvent());//刷新已完成列表
                checkShowNoDataView(getNoDataTip());
            }

            @Override
            public void onFailed(HttpResult t) {
                Util.toastCenter(t.getReInfo());
            }

            @Override
            public void onError(Exception e) {
                Util.toastCenter(mContext.getString(R.string.api_fail_cause_net));
            }

        });
        NoHttpUtil.sendRequest(updateCargoStateRequest);
    }

    /**
     * The page and isRefresh values captured here decide whether the response replaces or appends
     * items, and what curPage becomes.
     */
    protected AbsRequest.ApiListener<YundanListApiRes> getApiLis(final int page, final boolean isRefresh) {
        return new SimpleApiListener<YundanListApiRes>() {
            @Override
            public void onSuccess(HttpResult<YundanListApiRes> result) {
                if (result.getData() != null) {
                    EventBusManager.getInstance().post(result.getData().getOrderCount());//通知Activity更新Tab数量

                    List<YundanBean> yundanBeans = result.getData().getOrderCargoInfoList();
                    // A null list leaves both the adapter and curPage untouched.
                    if (yundanBeans != null) {
                        if (isRefresh) {
                            adapter.setItems(yundanBeans);
                        } else {
                            adapter.addItems(yundanBeans);
                        }
                        // An empty but non-null list still moves past the page asked for.
                        curPage = page + 1;
                    }

                    // On a load-more, a null or empty list turns on no-more-data. Any other case,
                    // including every refresh, turns it off again.
                    checkNoMoreListData(isRefresh, result.getData().getOrderCargoInfoList());
                }
                // This runs even when the response has no data, so the empty view always follows
                // what the adapter currently holds.
                checkShowNoDataView(getNoDataTip());
            }

            @Override
            public void onFailed(HttpResult result) {
                Util.toastCenter(result.getReInfo());
                // The server's failure message is also used as the empty-view text when nothing is
                // listed.
                checkShowNoDataView(result.getReInfo());
            }

            @Override
            public void onError(Exception e) {
                Util.toastCenter(mContext.getString(R.string.com_no_data_tip));
                checkShowNoDataView(mContext.getString(R.string.com_no_data_tip));
            }

            @Override
            public void onFinish() {
                // Closes only the indicator that matches this request, so a refresh never ends a
                // load-more animation, and a load-more never ends a refresh.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        };
    }

    /**
     * 列表为空时显示空View
     */
    protected void checkShowNoDataView(String noDataInfo) {
        // Decided by the adapter's item count, not by the last response: a failed load-more over
        // an existing list still hides the empty view.
        if (adapter.getItemCount() == 0) {
            noDataView.showNoData(noDataInfo);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载更多且返回空列表时，标记没有更多数据
     */
    private void checkNoMoreListData(boolean isRefresh, List orderCargoInfoList) {
        if (!isRefresh && (orderCargoInfoList == null || orderCargoInfoList.size() == 0)) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }
    }

    protected void requestYundanList(int page, boolean isRefresh) {
        GetYundanList getYundanList = new GetYundanList(getYundanListType().getType(), page, getApiLis(page, isRefresh));
        NoHttpUtil.sendRequest(getYundanList);
    }

    /**
     * 货主更新运单时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OwnerUpdateOrderEvent ownerUpdateOrderEvent) {
        // An owner update reloads the list from page 1 through the refresh listener.
        refreshLayout.autoRefresh();
    }

}
