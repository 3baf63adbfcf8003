/*
 * Strokes a shape's outline as a border. Each draw first calls scope.b(), then reuses the
 * OutlineCache and StrokeCache made on the first draw. It shifts the transform by the negated
 * inset, strokes the outline in border.b, and then shifts back. shape and buttonBorder must be
 * assigned before the first draw, or the lateinit access throws.
 */
package app.ui.button

class ButtonBorderModifier : f1.o_2(), e2.p_2 {
    lateinit var shape: m1.l0_2
    lateinit var buttonBorder: Border

    var cachedOutline: OutlineCache? = null
    var cachedStroke: StrokeCache? = null

    override fun y(scope: e2.k0_2) {
        val drawScope = scope.d
        scope.b()

        val border = buttonBorder.border
        // A border with the default shape follows the node's own shape
        val localShape = if (buttonBorder.shape == o5.e_2.a) shape else buttonBorder.shape

        if (cachedOutline == null) {
            cachedOutline = OutlineCache(localShape, drawScope.e(), scope.layoutDirection, scope)
        }
        if (cachedStroke == null) {
            val initialWidth = scope.U(border.a)
            cachedStroke = StrokeCache().apply {
                this.width = initialWidth
            }
        }

        // Insets the drawing area by the negated border inset while the border is drawn
        val borderSize = -scope.U(buttonBorder.inset)
        (drawScope.e.e as m7.f_2).y(borderSize, borderSize, borderSize, borderSize)

        val outline = cachedOutline!!.outline(localShape, drawScope.e(), scope.layoutDirection, scope)
        val strokeCache = cachedStroke!!
        val strokeWidth = scope.U(border.a)
        // The stroke is rebuilt only when it is missing or when scope.U(border.a) gives a width
        // different from the cached one.
        if (strokeCache.stroke == null || strokeCache.width != strokeWidth) {
            strokeCache.width = strokeWidth
            strokeCache.stroke = o1.h_2(1, 0, strokeWidth, 0.0f, 26)
        }
        val paint = strokeCache.stroke!!

        m1.h0_2.l(scope, outline, border.b, 1.0f, paint, 48)

        // Calls y again with the opposite amounts, pairing it with the shift made before stroking.
        val transform = drawScope.e.e as m7.f_2
        transform.y(-borderSize, -borderSize, -borderSize, -borderSize)
    }
}
