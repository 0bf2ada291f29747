/*
 * Holds one station's name, URL, category, state flags and optional logo. The full constructor
 * turns a non-user category into one of a fixed set of names by keyword tests applied in order. It
 * also loads the logo from a drawable resource and shrinks it. Stations sort by name.
 */
package com.alsarex.onlineradioplayer.Data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RadioStation implements Comparable {
    public String stationName;
    public String stationUrl;
    public String category;
    public boolean isPlaying;
    public boolean isFavorite;
    public boolean isSelected;
    public Bitmap bitmap;
    public boolean isUserDefined;
    /**
     * The target logo size in pixels. It is static and public, so changing it affects all stations
     * built afterwards.
     */
    public static int LOGO_IMAGE_WIDTH = 48;
    public static int LOGO_IMAGE_HEIGHT = 48;

    public RadioStation(String name, String url, String category, int image_res_id, Context ctx, boolean userDefined) {
        isUserDefined = false;
        stationName = name;
        stationUrl = url;
        isPlaying = false;
        isFavorite = false;
        isSelected = false;

        if (userDefined) {
            // A user-defined category is kept exactly as given.
            this.category = category;
        } else {
            // A comma counts as several genres and gives "Diverse" before any keyword is tested.
            // The tests run in order, so "Hip Hop Rock" becomes "Hip Hop", and any category with
            // no keyword falls to "Diverse".
            if (category.contains(",")) {
                this.category = "Diverse";
            } else {
                if (category.toLowerCase().contains("hip hop") || category.toLowerCase().contains("hip-hop")) {
                    this.category = "Hip Hop";
                } else {
                    if (category.toLowerCase().contains("rock")) {
                        this.category = "Rock";
                    } else {
                        if (category.toLowerCase().contains("petrec")) {
                            this.category = "Petrecere";
                        } else {
                            if (category.toLowerCase().contains("manele")) {
                                this.category = "Manele";
                            } else {
                                if (category.toLowerCase().contains("news")) {
                                    this.category = "News";
                                } else {
                                    if (category.toLowerCase().contains("trance")) {
                                        this.category = "Trance";
                                    } else {
                                        this.category = "Diverse";
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        bitmap = null;
        // A resource id of 0 or less means no logo, and bitmap stays null.
        if (image_res_id > 0) {
            try {
                bitmap = ((BitmapDrawable)ctx.getResources().getDrawable(image_res_id)).getBitmap();
                if (bitmap != null) {
                    // A logo is scaled only when both sides exceed the target. The larger of the
                    // two ratios keeps the aspect ratio and brings the shorter side to the target.
                    // For example, 200x100 gives ratios 0.24 and 0.48, so the logo becomes 96x48.
                    if ((bitmap.getWidth() > LOGO_IMAGE_WIDTH) && (bitmap.getHeight() > LOGO_IMAGE_HEIGHT)) {
                        float scale = Math.max((float)LOGO_IMAGE_WIDTH / (float)bitmap.getWidth(), (float)LOGO_IMAGE_HEIGHT / (float)bitmap.getHeight());
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * scale), (int)(bitmap.getHeight() * scale), false);
                    }
                }
            } catch (Exception ex) {
                // If loading fails, for instance because the drawable is not a BitmapDrawable,
                // bitmap stays null and the adapters show a placeholder instead.
                ex.printStackTrace();
            }
        }
    }

    public RadioStation(){}

    @Override
    public int compareTo(Object another) {
        // Case-sensitive String ordering of names, used by Collections.sort in the expandable
        // adapter.
        return this.stationName.compareTo(((RadioStation)another).stationName);
    }
}
