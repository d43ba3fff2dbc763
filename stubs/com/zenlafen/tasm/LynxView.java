// Stand-in for the Lynx engine's (renamed com.zenlafen) LynxView: the view a Lynx page shows in. The
// renderer is not rebuilt: a template is taken and its data kept, the clients hear the page start and
// load, and events are kept as sent; nothing is drawn.
package com.zenlafen.tasm;

import android.content.Context;
import android.widget.FrameLayout;
import com.zenlafen.react.bridge.JavaOnlyArray;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LynxView extends FrameLayout {
  private final o builder;
  private final List<LynxViewClient> clients = new ArrayList<>();
  private final TemplateData data = TemplateData.empty();
  private final TemplateData globalProps = TemplateData.empty();
  private final List<Object[]> sentEvents = new ArrayList<>();
  private String url;
  private boolean destroyed;
  private final KryptonHelper kryptonHelper = new KryptonHelper();

  public LynxView(Context context, o builder) {
    super(context);
    this.builder = builder == null ? new o() : builder;
  }

  public o getBuilder() {
    return builder;
  }

  public void addLynxViewClient(LynxViewClient client) {
    if (client != null) {
      clients.add(client);
    }
  }

  public void removeLynxViewClient(LynxViewClient client) {
    clients.remove(client);
  }

  public void renderTemplateWithBaseUrl(byte[] template, TemplateData templateData, String baseUrl) {
    render(template != null && template.length > 0, templateData, baseUrl);
  }

  public void renderTemplateBundle(TemplateBundle bundle, TemplateData templateData, String baseUrl) {
    render(bundle != null && bundle.hasTemplate(), templateData, baseUrl);
  }

  private void render(boolean hasTemplate, TemplateData templateData, String baseUrl) {
    this.url = baseUrl;
    for (LynxViewClient client : new ArrayList<>(clients)) {
      client.onPageStart(baseUrl);
    }
    if (!hasTemplate) {
      for (LynxViewClient client : new ArrayList<>(clients)) {
        client.onReceivedError(new LynxError(103, "template is empty"));
      }
      return;
    }
    data.a(templateData);
    for (LynxViewClient client : new ArrayList<>(clients)) {
      client.onLoadSuccess();
      client.onFirstScreen();
    }
  }

  /** Shows a page rendered on the server, with its data; it counts as loaded like a template. */
  public void renderSSR(byte[] ssrData, String url, Map<String, Object> data) {
    render(ssrData != null && ssrData.length > 0, TemplateData.fromMap(data), url);
  }

  /** The Krypton canvas helper, where canvas services register by type. */
  public KryptonHelper getLynxKryptonHelper() {
    return kryptonHelper;
  }

  public static class KryptonHelper {
    private final Map<Class<?>, Object> services = new java.util.HashMap<>();

    public void a(Class<?> type, Object service) {
      services.put(type, service);
    }
  }

  public void updateData(TemplateData templateData) {
    data.a(templateData);
    for (LynxViewClient client : new ArrayList<>(clients)) {
      client.onDataUpdated();
      client.onPageUpdate();
    }
  }

  public void updateGlobalProps(TemplateData props) {
    globalProps.a(props);
  }

  public void updateGlobalProps(Map<String, Object> props) {
    globalProps.updateWithMap(props);
  }

  public TemplateData getTemplateData() {
    return data;
  }

  public TemplateData getGlobalPropsData() {
    return globalProps;
  }

  public void sendGlobalEvent(String name, JavaOnlyArray params) {
    sentEvents.add(new Object[] {name, params});
  }

  public List<Object[]> getSentGlobalEvents() {
    return sentEvents;
  }

  public String getTemplateUrl() {
    return url;
  }

  /**
   * Does nothing in this stub, whereas Lynx's LynxView tells the page it is shown again.
   */
  public void onEnterForeground() {}

  /**
   * Does nothing in this stub, whereas Lynx's LynxView tells the page it has gone to the
   * background.
   */
  public void onEnterBackground() {}

  public void destroy() {
    if (destroyed) {
      return;
    }
    destroyed = true;
    for (LynxViewClient client : new ArrayList<>(clients)) {
      client.onDestroy();
    }
    clients.clear();
  }

  public boolean isDestroyed() {
    return destroyed;
  }

  private void triggerEventBus(String name, List<Object> params) {
    sentEvents.add(new Object[] {name, JavaOnlyArray.from(params)});
  }
}
