package com.bytedance.ug.sdk.share.impl.network.model;

import java.io.Serializable;

/** One share entry of the panel's share info list. */
public class ShareInfo implements Serializable {
}
