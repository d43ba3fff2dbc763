/*
 * A media filter whose accept decides preload eligibility and, when set on the player builder,
 * also becomes the PlayerConfig media filter.
 */
package com.ss.android.ugc.aweme.simkit.config.builder;

import com.ss.android.ugc.playerkit.model.PlayerConfig;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

public interface PreloadFilter extends PlayerConfig.MediaFilter {
  public boolean accept(MediaModel2 mediaModel);
}
