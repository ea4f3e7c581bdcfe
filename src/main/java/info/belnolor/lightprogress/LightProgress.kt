/*
 * Draws its text once into a bitmap and, under it, a wedge-shaped path that turns about a pivot on
 * the first "i" of the text, so the letters take the shape colour wherever the wedge crosses them.
 * The constructor reads the text, colours and size from styled attributes and builds a one-line
 * StaticLayout, which onMeasure uses as the view's size. onSizeChanged then works out the pivot,
 * the path and the text bitmap. The animator feeds updateAngle, which stores the angle and
 * schedules a redraw, and onDraw rotates only the path before blending the bitmap over it.
 */
package info.belnolor.lightprogress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getStringOrThrow
import info.belnolor.passwordgenerator.R
import progress.LightProgressStyleable
import progress.ProgressInterpolator

class LightProgress(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Runs from 0 to 1 again and again, restarting each time, so every 1800 ms cycle is one full
     * turn of the shape.
     */
    @JvmField val animator: ValueAnimator?
    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private lateinit var textBitmap: Bitmap
    private var pivotX = 0f
    private var pivotY = 0f
    private var letterIWidth = 0
    private var angle = 0f
    private val shapePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private lateinit var textLayout: StaticLayout
    private lateinit var text: String
    private val path: Path = Path()

    init {
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(this@LightProgress::updateAngle)
            interpolator = ProgressInterpolator().apply {
                factor = 0.6f
            }
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = DEFAULT_DURATION.toLong()
        }

        // text and textLayout are set only here. onMeasure and onSizeChanged read them, so the
        // view needs values: without layout attributes the LightProgress style gives them.
        run {
            val styledAttrs = context.obtainStyledAttributes(
                    attrs, LightProgressStyleable.LightProgress, 0, R.style.LightProgress)
            styledAttrs.getStringOrThrow(2).apply {
                text = this
            }
            styledAttrs.getColorOrThrow(1).apply {
                textPaint.color = this
            }
            styledAttrs.getDimensionOrThrow(0).apply {
                textPaint.textSize = this
            }

            textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            // DST_ATOP draws the text normally into the empty bitmap. In onDraw the same paint
            // keeps the wedge only inside the letters, fills the rest of the letters with text
            // colour and clears everything outside them.
            textPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)

            textLayout = buildLayout(text)

            styledAttrs.getColorOrThrow(3).apply {
                shapePaint.color = this
            }

            styledAttrs.recycle()
        }
        // A software layer gives the DST_ATOP blend in onDraw only this view's own drawing to
        // combine with.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private fun updateAngle(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // A fraction of 0.25 gives an angle of 90 degrees.
        setAngle(value * FULL_ROTATE)
    }

    /**
     * The layout is exactly one measured line wide, truncated to an int, so a measured width of
     * 57.6 gives 57.
     */
    private fun buildLayout(source: String): StaticLayout {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(source, 0, source.length, textPaint, textPaint.measureText(source).toInt())
                    .build()
        } else {
            StaticLayout(source, textPaint, textPaint.measureText(source).toInt(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true)
        }
    }

    val isAnimating: Boolean
        get() = animator?.isRunning == true

    // The other names the callers use for isAnimating and reset.
    fun isRunning() = isAnimating
    fun c() = isAnimating
    fun stop() = reset()
    fun stopAnimation() = reset()
    fun d() = reset()

    fun reset() {
        animator?.cancel()
        setAngle(0f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored, so the view always takes the size of its text.
        setMeasuredDimension(textLayout.width, textLayout.height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val rect = Rect()
        // The shape rotates around the first "i" of the text, or the top centre when there is none
        val iIndex = this.text.indexOf("i")
        if (iIndex == -1) {
            this.pivotX = width / 2f
            this.pivotY = 0f
            this.textPaint.getTextBounds(this.text, 0, this.text.length, rect)
        } else {
            val lint_partOfTextWithI = text.substring(0, iIndex + 1)
            val lint_partOfTextWithoutI = text.substring(0, iIndex)
            val fullWidth = buildLayout(lint_partOfTextWithI).width
            val partWidth = buildLayout(lint_partOfTextWithoutI).width
            textPaint.getTextBounds("i", 0, 1, rect)
            letterIWidth = rect.width()
            textPaint.getTextBounds(text, 0, text.length, rect)
            // This is the horizontal centre of the "i". For example, if "Li" is 20 wide and "L" is
            // 14, pivotX = 20 - 6/2 = 17.
            pivotX = fullWidth - (fullWidth - partWidth).toFloat() / 2
            // The pivot sits half an "i" width below the space above the text's tallest glyph.
            pivotY = letterIWidth.toFloat() / 2 + (-textPaint.ascent() - rect.height().toFloat())
        }

        val shapeTopMargin: Float = -textPaint.ascent() - rect.height().toFloat()
        path.moveTo((pivotX - letterIWidth.toFloat() / 2), shapeTopMargin)
        path.moveTo((pivotX.toFloat() + letterIWidth.toFloat() / 2), shapeTopMargin)
        // The wedge widens from the width of the "i" at its top to the whole view width at a depth
        // equal to the view width. Without an "i", letterIWidth stays 0, so the wedge comes to a
        // point.
        path.lineTo((pivotX.toFloat() + width.toFloat() / 2), width.toFloat())
        path.lineTo((pivotX.toFloat() - width.toFloat() / 2), width.toFloat())
        path.lineTo((pivotX.toFloat() - letterIWidth.toFloat() / 2), shapeTopMargin)
        path.close()
        // With the baseline at the ascent, the top of the text lines up with the top of the
        // bitmap.
        val textY = -textPaint.ascent()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawText(text, 0f, textY, textPaint)
        this.textBitmap = bitmap
    }

    private fun setAngle(angle: Float) {
        this.angle = angle
        // This can be called from any thread, and it redraws on the next frame.
        postInvalidateOnAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        val checkPoint = canvas.save()

        // Only the path is rotated. The canvas is restored before the bitmap is drawn, and the
        // finally block restores it even if drawPath throws.
        canvas.rotate(angle, pivotX.toFloat(), pivotY.toFloat())
        try {
            canvas.drawPath(path, shapePaint)
        } finally {
            canvas.restoreToCount(checkPoint)
        }

        canvas.drawBitmap(textBitmap, 0f, 0f, textPaint)

    }

    companion object {
        const val FULL_ROTATE = 360f
        private const val DEFAULT_DURATION = 1800
    }

}
