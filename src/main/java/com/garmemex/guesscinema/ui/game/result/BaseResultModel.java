/*
 * Common return type of ResultScreenFactory for every mode's result model.
 */
package com.garmemex.guesscinema.ui.game.result;

public interface BaseResultModel {
}
