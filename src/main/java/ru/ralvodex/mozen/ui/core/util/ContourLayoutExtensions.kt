package ru.ralvodex.mozen.ui.core.util

import com.squareup.contour.ContourLayout
import splitties.dimensions.dip

// Contour layout helpers, written from their callers: margins are in dp.

/** The parent's full width less [start] and [end] dp. */
fun ContourLayout.matchParentWidth(start: Int = 0, end: Int = start) = matchParentX(dip(start), dip(end))

/** The parent's full height. */
fun ContourLayout.matchParentHeight() = matchParentY()

/** The parent's width less the side margins (16dp unless given). */
fun ContourLayout.horizontalMargins(start: Int = 16, end: Int = start) = matchParentWidth(start, end)

/** The parent's width less [inset] dp on each side. */
fun ContourLayout.matchParentWidthInsets(inset: Int) = matchParentWidth(inset, inset)

/** Centred in the parent's width. */
fun ContourLayout.centerHorizontally() = centerHorizontallyTo { parent.centerX() }
