package com.ralrevex.base.widget.roundview.helper;

/**
 * Base type of the helpers that give a view its rounded styling; RoundHelper hands out a subtype
 * of it.
 */
public abstract class RoundBaseHelper {
}
