/*
 * Fills a node's outline with a paint carrying a shadow layer, then calls scope.b(). On the first
 * draw it creates the brush with m1.h0_2.h(), keeps its Paint and configures it through
 * updatePaint; the OutlineCache is also made once. m1.d0_2 outlines go to canvas.s with their
 * bounds, m1.e0_2 outlines go to canvas.l over the full size with the unpacked radii, and m1.c0_2
 * outlines go to canvas.k with their path.
 */
package app.ui.button

import android.graphics.Paint

class ShadowModifier : f1.o_2(), e2.p_2 {
    lateinit var shape: m1.l0_2
    var shadowRadius: Float = 0.0f
    var color: Long = 0L

    var brush: m1.g_2? = null
    var paint: Paint? = null
    var cachedOutline: OutlineCache? = null

    override fun y(scope: e2.k0_2) {
        val drawScope = scope.d
        val canvas = drawScope.e.z()

        if (brush == null) {
            brush = m1.h0_2.h()
            // The brush's b field must be an Android Paint; updatePaint relies on paint being set
            // here.
            paint = brush!!.b as Paint
            updatePaint()
        }

        if (cachedOutline == null) {
            cachedOutline = OutlineCache(shape, drawScope.e(), scope.layoutDirection, scope)
        }

        val outline = cachedOutline!!.outline(shape, drawScope.e(), scope.layoutDirection, scope)
        if (outline is m1.d0_2) {
            val rect = outline.e
            canvas.s(rect.a, rect.b, rect.c, rect.d, brush!!)
        } else if (outline is m1.e0_2) {
            // The corner radius packs x in the high and y in the low 32 bits
            val cornerRadius = outline.e.e
            // Example: 0x400000003F800000 yields radiusX 2.0f and radiusY 1.0f.
            val radiusX = java.lang.Float.intBitsToFloat((cornerRadius shr 32).toInt())
            val radiusY = java.lang.Float.intBitsToFloat((cornerRadius and 0xffffffffL).toInt())
            val width = l1.e_2.e(drawScope.e())
            val height = l1.e_2.c(drawScope.e())
            canvas.l(0f, 0f, width, height, radiusX, radiusY, brush!!)
        } else if (outline is m1.c0_2) {
            val path = outline.e
            canvas.k(path, brush!!)
        }
        scope.b()
    }

    /**
     * Sets the paint color from m1.r_2.b(color, 0f) and the unoffset shadow color from color
     * itself. It runs only when the brush is first made, so later changes to color or shadowRadius
     * reach the paint only if this is called again.
     */
    fun updatePaint() {
        val shadowNoAlpha = m1.h0_2.y(m1.r_2.b(this.color, 0f))
        val color = m1.h0_2.y(this.color)
        val paint = this.paint!!
        paint.color = shadowNoAlpha
        paint.setShadowLayer(
            /* radius = */ this.shadowRadius,
            /* dx = */ 0f,
            /* dy = */ 0f,
            /* shadowColor = */ color
        )
    }

}
