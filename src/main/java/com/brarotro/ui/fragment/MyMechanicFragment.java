/*
 * Shows a mechanic's orders as four tabs; each tab is a row with an indicator bar under it and a
 * list fragment in one shared container. A tap on a row runs onClick, which marks that row's bar,
 * records its index in currIndex and calls setSelect. setSelect hides the other lists and adds or
 * shows the chosen one in the child fragment manager. currIndex and the list fields outlive the
 * view, so onCreateView replays the stored tab after binding. Views must be bound before onClick
 * runs, because the indicator methods touch them.
 */
package com.brarotro.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.brarotro.R;

public class MyMechanicFragment extends RxFragment implements View.OnClickListener {
    @Bind(R.id.view01)
    View allOrderIndicator;
    @Bind(R.id.ll_all_order)
    LinearLayout llAllOrder;
    @Bind(R.id.view02)
    View receiveOrderIndicator;
    @Bind(R.id.ll_receive_order)
    LinearLayout llReceiveOrder;
    @Bind(R.id.view03)
    View inServiceIndicator;
    @Bind(R.id.ll_in_service)
    LinearLayout llInService;
    @Bind(R.id.view04)
    View finishIndicator;
    @Bind(R.id.ll_finish)
    LinearLayout llFinish;
    @Bind(R.id.my_mechanic_contain)
    FrameLayout myMechanicContain;
    /**
     * Each list is null until its tab is first selected and is then kept for the life of this
     * fragment, so a revisited tab reuses the same instance.
     */
    private AllOrderFragment allOrderFragment;
    private ReceiveOrderFragment receiveOrderFragment;
    private InServiceFragment inServiceFragment;
    private OrderFinishFragment orderFinishFragment;
    /**
     * Index of the selected tab, 0 to 3 in row order. It starts on the all-orders tab and survives
     * view rebuilds.
     */
    private int currIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout params are not applied. The fragment
        // framework attaches the returned view.
        View view = inflater.inflate(R.layout.my_mechanic_fragment, null);
        ButterKnife.bind(this, view);
        // Reselects the stored tab, its indicator included, as a tap on it does.
        onClick(new View[]{llAllOrder, llReceiveOrder, llInService, llFinish}[currIndex]);
        llAllOrder.setOnClickListener(this);
        llReceiveOrder.setOnClickListener(this);
        llInService.setOnClickListener(this);
        llFinish.setOnClickListener(this);
        return view;
    }


    /**
     * Hides every existing child, then adds the chosen one on first use or shows it afterwards.
     * Each list is created at most once and only one is visible. Indices outside 0 to 3 leave all
     * lists hidden. The lists are this fragment's children, so they follow its view when it is
     * destroyed and made again.
     */
    private void setSelect(int curIndex) {
        FragmentManager fm = getChildFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();

        // Hiding first, in the same transaction, keeps at most one list visible once it commits.
        hideFragment(transaction);

        // Example: with only the all-orders list made, index 2 hides it, creates InServiceFragment
        // and adds it to my_mechanic_contain. A later index 0 hides that list and shows the kept
        // all-orders one.
        switch (curIndex) {
            case 0:
                if (allOrderFragment == null) {
                    allOrderFragment = new AllOrderFragment();

                    transaction.add(R.id.my_mechanic_contain, allOrderFragment);
                } else {
                    transaction.show(allOrderFragment);
                }
                break;
            case 1:
                if (receiveOrderFragment == null) {
                    receiveOrderFragment = new ReceiveOrderFragment();

                    transaction.add(R.id.my_mechanic_contain, receiveOrderFragment);
                } else {
                    transaction.show(receiveOrderFragment);
                }
                break;
            case 2:
                if (inServiceFragment == null) {
                    inServiceFragment = new InServiceFragment();

                    transaction.add(R.id.my_mechanic_contain, inServiceFragment);
                } else {
                    transaction.show(inServiceFragment);
                }
                break;
            case 3:
                if (orderFinishFragment == null) {
                    orderFinishFragment = new OrderFinishFragment();

                    transaction.add(R.id.my_mechanic_contain, orderFinishFragment);
                } else {
                    transaction.show(orderFinishFragment);
                }
                break;
        }

        // commit schedules the transaction rather than running it at once, and it is not allowed
        // after the host's state has been saved.
        transaction.commit();
    }

    /**
     * 隐藏所有的Fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (allOrderFragment != null) {
            transaction.hide(allOrderFragment);
        }

        if (receiveOrderFragment != null) {
            transaction.hide(receiveOrderFragment);
        }
        if (inServiceFragment != null) {
            transaction.hide(inServiceFragment);
        }
        if (orderFinishFragment != null) {
            transaction.hide(orderFinishFragment);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the four rows fall through with currIndex unchanged, so the current tab
        // is selected again.
        switch (v.getId()) {
            case R.id.ll_all_order:
                showAllOrderIndicator();
                currIndex = 0;
                break;

            case R.id.ll_receive_order:
                showReceiveOrderIndicator();
                currIndex = 1;
                break;

            case R.id.ll_in_service:
                showInServiceIndicator();
                currIndex = 2;
                break;

            case R.id.ll_finish:
                showFinishIndicator();
                currIndex = 3;
                break;
        }
        // Runs on every click, including a tap on the tab already showing, which hides and then
        // reshows the same list.
        setSelect(currIndex);
    }

    /**
     * Each of these four methods makes one bar visible and the other three INVISIBLE, so the bars
     * keep their space and the row layout does not shift.
     */
    private void showAllOrderIndicator() {
        allOrderIndicator.setVisibility(View.VISIBLE);
        receiveOrderIndicator.setVisibility(View.INVISIBLE);
        inServiceIndicator.setVisibility(View.INVISIBLE);
        finishIndicator.setVisibility(View.INVISIBLE);
    }

    private void showReceiveOrderIndicator() {
        allOrderIndicator.setVisibility(View.INVISIBLE);
        receiveOrderIndicator.setVisibility(View.VISIBLE);
        inServiceIndicator.setVisibility(View.INVISIBLE);
        finishIndicator.setVisibility(View.INVISIBLE);
    }


    private void showInServiceIndicator() {
        allOrderIndicator.setVisibility(View.INVISIBLE);
        receiveOrderIndicator.setVisibility(View.INVISIBLE);
        inServiceIndicator.setVisibility(View.VISIBLE);
        finishIndicator.setVisibility(View.INVISIBLE);
    }

    private void showFinishIndicator() {
        allOrderIndicator.setVisibility(View.INVISIBLE);
        receiveOrderIndicator.setVisibility(View.INVISIBLE);
        inServiceIndicator.setVisibility(View.INVISIBLE);
        finishIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields but keeps the list fragments and currIndex, which
        // onCreateView uses to restore the tab.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
