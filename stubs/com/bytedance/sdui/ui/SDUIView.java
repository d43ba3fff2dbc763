// Stand-in for the SDUI engine's view: the renderer that draws a server-driven page is not
// rebuilt. The view runs the page's session on the app's own renderer context (SDUIContext and its
// polling session: the template url, global props and data go into the register request), tells
// its clients what went wrong, and draws nothing of the page.
package com.bytedance.sdui.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdui.config.ResponseData;
import com.bytedance.sdui.render.tasm.TemplateInfo;
import com.bytedance.sdui.render.tasm.behavior.SDUIContext;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SDUIView extends FrameLayout {
    private final SduiBuilder builder;
    private final List<TemplateInfo> clients = new CopyOnWriteArrayList<>();
    private final SDUIContext sduiContext;
    private boolean destroyed = false;

    public SDUIView(Context context, SduiBuilder builder) {
        super(context);
        this.builder = builder;
        this.sduiContext = new SDUIContext(context, context.getResources().getDisplayMetrics()) {};
        this.sduiContext.setTemplateInfo(new TemplateInfo() {
            @Override
            public void onReceivedError(ResponseData data) {
                for (TemplateInfo client : clients) {
                    client.onReceivedError(data);
                }
            }
        });
    }

    public void addSDUIViewClient(TemplateInfo client) {
        clients.add(client);
    }

    public void setGlobalProps(JSONObject props) {
        sduiContext.setGlobalProps(props);
    }

    /** Global events go to the page over its session; none is kept here. */
    public void sendGlobalEvent(String name, JSONObject data) {
    }

    public void load(String url) {
        load(url, null);
    }

    public void load(String url, JSONObject data) {
        if (destroyed) {
            return;
        }
        sduiContext.setTemplateUrl(url);
        sduiContext.setInitData(data);
        sduiContext.getNetworkClient().connect();
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        sduiContext.getNetworkClient().disconnect();
    }
}
