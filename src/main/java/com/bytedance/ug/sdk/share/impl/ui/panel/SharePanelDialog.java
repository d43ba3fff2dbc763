/*
 * A bottom-anchored dialog that lays out share items as stacked horizontal rows. setPanel and
 * setOptions must be called before the dialog is first created, because onCreate reads their
 * fields. onCreate sets the layout, sizes the window (full height when fullScreen, otherwise
 * wrapping content), binds the title and cancel views, then builds one RecyclerView for each
 * non-empty row, with one-pixel dividers between them. Item clicks go through each row's adapter
 * to the same Callback2 that dismiss notifies, and subclasses extend the steps by overriding
 * bindViews and addRows.
 */
package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.r.R;
import com.bytedance.ug.sdk.share.api.panel.SharePanel;
import com.bytedance.ug.sdk.share.api.panel.SharePanelItem;
import com.bytedance.ug.sdk.share.impl.ui.click.ShareViewUtils;

import java.util.List;

public class SharePanelDialog extends BasePanelDialog implements PanelActionListener {

    protected ViewGroup panelContainer;

    protected TextView cancelView;

    /**
     * 面板可以显示多行，此处对应一个行容器
     */
    protected ViewGroup rowContainer;

    /**
     * 分享面板标题：取消
     */
    protected String title = "";

    protected Resources resources;

    protected Window window;

    /**
     * The shorter side of the display in pixels, so it does not depend on orientation; rows use it
     * as their width when they have not been measured yet.
     */
    protected int screenWidth;

    protected SharePanel panel;

    /**
     * Passed to every row's adapter for item clicks and also told when the dialog is dismissed.
     */
    private PanelActionListener.Callback2 dismissCallback;

    /**
     * Each inner list becomes one row; null or empty inner lists are skipped.
     */
    private List<List<SharePanelItem>> rows;

    /** The title shown above the rows (none when empty), whether the cancel view shows, whether the panel fills the screen. */
    private String panelTitle;
    private boolean showCancel = true;
    private boolean fullScreen;

    public SharePanelDialog(Activity activity) {
        super(activity, R.style.share_panel_dialog);
        resources = activity.getResources();
    }

    /** What the panel shows: its content, its rows of items, and who hears the clicks and the dismissal. */
    public void setPanel(SharePanel panel, List<List<SharePanelItem>> rows, PanelActionListener.Callback2 callback) {
        this.panel = panel;
        this.rows = rows;
        this.dismissCallback = callback;
    }

    public void setOptions(String panelTitle, boolean showCancel, boolean fullScreen) {
        this.panelTitle = panelTitle;
        this.showCancel = showCancel;
        this.fullScreen = fullScreen;
    }

    @Override
    public void dismiss() {
        // The callback hears every call to dismiss, including one from the cancel view, after the
        // base dismissal has run.
        super.dismiss();
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_panel_dialog);
        setCanceledOnTouchOutside(true);
        // Order matters: bindViews needs the content view, addRows uses the rowContainer and
        // cancelView that bindViews finds, and the rows use the screenWidth that setupWindow sets.
        setupWindow();
        bindViews();
        addRows();
    }

    protected void setupWindow() {
        window = getWindow();
        if (window == null) {
            return;
        }
        Display display = window.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // For example, a 1080 x 2340 display gives 1080 in either orientation.
        screenWidth = Math.min(size.x, size.y);

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        if (window.getAttributes().gravity == Gravity.BOTTOM) {
            window.setWindowAnimations(R.style.share_panel_animation);
        }
    }

    protected void bindViews() {
        panelContainer = findViewById(R.id.share_panel_container);
        cancelView = findViewById(R.id.share_panel_cancel);
        rowContainer = findViewById(R.id.share_panel_rows);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAgent.onClick(v);
                if (canDismiss()) {
                    dismiss();
                }
            }
        });

        cancelView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(panelTitle)) {
            TextView titleView = findViewById(R.id.share_panel_title);
            titleView.setText(panelTitle);
            titleView.setVisibility(View.VISIBLE);
        }
        // title is the cancel view's text; while it is empty, the layout's own text stays.
        if (!TextUtils.isEmpty(title)) {
            cancelView.setText(title);
        }
    }

    protected void addRows() {
        if (rows == null || rows.size() == 0) {
            return;
        }
        // index counts the views added so far, so rows and dividers go in order at the front of
        // rowContainer, ahead of any children the layout already holds.
        int index = 0;
        for (int i = 0; i < rows.size(); i++) {
            View view = createRow(rows.get(i));
            if (view == null) {
                continue;
            }

            // Adds a divider before every shown row except the first. Three rows give row, line, row,
            // line, row.
            if (index > 0) {
                View line = new View(context);
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.share_panel_divider));
                FrameLayout.LayoutParams pm = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pm.height = 1;
                rowContainer.addView(line, index, pm);
                index += 1;
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowContainer.addView(view, index, params);
            index += 1;
        }
    }

    protected View createRow(List<SharePanelItem> group) {
        if (group == null || group.size() == 0) {
            return null;
        }

        // The RecyclerView is returned empty; its adapter and spacing are set in a posted task,
        // after the view has had a chance to be laid out and report a width.
        final RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setMinimumHeight((int) ShareViewUtils.dp2px(context, 108));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);

        final GeneralSharePanelAdapter adapter = new GeneralSharePanelAdapter(context, group, panel, dismissCallback);

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int itemWidth = recyclerView.getWidth();
                // A width of zero means the row has not been measured yet, so screenWidth is used.
                if (itemWidth == 0) {
                    itemWidth = screenWidth;
                }
                int edgeSpacing = resources.getDimensionPixelSize(R.dimen.share_panel_edge_margin);

                float itemWidthHalf = resources.getDimension(R.dimen.share_panel_item_width);
                float spaceDivider = 4 + 0.5f;
                // Spacing between items is the width left after the edge margin and 4.5 item
                // widths, split four ways. For example, width 1080, edge 48 and item width 180
                // give (1080 - 48 - 810) / 4 = 55 after truncation.
                int average = (int) ((itemWidth - edgeSpacing - (spaceDivider * itemWidthHalf)) / 4);

                final int minSpacing = resources.getDimensionPixelOffset(R.dimen.share_panel_min_spacing);
                edgeSpacing = (edgeSpacing < minSpacing) ? minSpacing : edgeSpacing;
                // Both spacings are raised to at least minSpacing, which also covers a negative
                // average on a narrow row.
                average = (average < minSpacing) ? minSpacing : average;

                SpacesItemDecoration decoration = new SpacesItemDecoration(average, edgeSpacing);
                recyclerView.addItemDecoration(decoration);
                recyclerView.setAdapter(adapter);
                cancelView.setTextColor(ContextCompat.getColorStateList(context, R.color.share_panel_cancel_text));
                ShareViewUtils.setBackground(cancelView, ContextCompat.getDrawable(context, R.drawable.share_panel_cancel_bg));

                if (recyclerView != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        return recyclerView;
    }
}
