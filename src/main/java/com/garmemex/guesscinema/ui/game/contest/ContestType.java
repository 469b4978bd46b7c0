/*
 * Contest kinds; Gson maps the JSON value "variants" to VARIANTS.
 */
package com.garmemex.guesscinema.ui.game.contest;

import com.google.gson.annotations.SerializedName;

public enum ContestType {

    @SerializedName("variants")
    VARIANTS,

}
