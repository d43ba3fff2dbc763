/*
 * Groups image resource ids: two hard-coded literals and two taken from the com.valrorel.butterfly
 * R drawable class.
 */
package com.fenleza.res;

/**
 * Resource ids used by the application.
 */
public final class AppResources {

  public final static class ImageResources {

    /**
     * These two are fixed literals rather than R references.
     */
    public final static int primaryId = 0x7f090085;
    public final static int secondaryId = 0x7f090086;
    public final static int notificationLargeIcon = com.valrorel.butterfly.R.drawable.push_notification_large;
    public final static int notificationSmallIcon = com.valrorel.butterfly.R.drawable.push_notification_small;
  }

}
