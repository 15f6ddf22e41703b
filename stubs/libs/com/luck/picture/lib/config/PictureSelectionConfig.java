package com.luck.picture.lib.config;

import com.luck.picture.lib.style.PictureSelectorStyle;

/**
 * Stand-in for PictureSelector's PictureSelectionConfig (gone from the served v3.11.1): only the
 * static selectorStyle this app reads, taken when the class is first used from the served
 * SelectorProviders' current config (the selection under way), where v3.11.1 keeps it.
 */
public final class PictureSelectionConfig {
    public static PictureSelectorStyle selectorStyle =
            SelectorProviders.getInstance().getSelectorConfig().selectorStyle;}
