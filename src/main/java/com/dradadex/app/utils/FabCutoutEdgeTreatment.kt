package com.dradadex.app.utils

import android.content.res.Resources
import android.support.v4.media.SharedHelpers
import android.util.TypedValue
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath
import kotlin.math.atan
import kotlin.math.sqrt

/**
 * Bottom-edge treatment that cuts a rounded cradle around a centred circle of fabDiameter.
 */
class FabCutoutEdgeTreatment(resources: Resources) : EdgeTreatment() {

    @JvmField
    val fabDiameter = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, resources.displayMetrics)
    @JvmField
    val cradleVerticalOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics)
    @JvmField
    val roundness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)
    @JvmField
    val cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics)

    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        // A zero diameter means there is no cutout, so the edge is drawn as a straight line.
        if (fabDiameter == 0f) {
            shapePath.lineTo(length, 0f)
        } else {
            // With the fixed values, 56 + 2*12 = 80 dp wide, so cradleRadius = 40 dp.
            val fabMargin = fabDiameter + 2f * cradleVerticalOffset
            val cradleRadius = fabMargin / 2f
            val roundedCornerRadius = interpolation * roundness

            val left = center + 0f

            // Calculate the cradle round cutout depth, based on if the cutout is animating or not.
            val cutoutDepth = SharedHelpers.scaledDifference(1.0f, interpolation, cradleRadius, cornerRadius * interpolation)
            val fabRatio = cutoutDepth / cradleRadius

            // A depth at or beyond the radius leaves no cutout. It would also make the sqrt below
            // negative, giving NaN.
            if (fabRatio >= 1) {
                shapePath.lineTo(length, 0f)
                return
            }

            // Compute the cradle cutout offset along the x axis, using the right triangle formed by
            // the floor of the cradle round and two rounded edges of the cutout.
            val xOffset = sqrt(
                (cradleRadius + roundedCornerRadius) *
                    (cradleRadius + roundedCornerRadius) -
                    (cutoutDepth + roundedCornerRadius) *
                    (cutoutDepth + roundedCornerRadius)
            )

            val xLeft = left - xOffset
            val xRight = left + xOffset

            // In that case atan(59.3/24) ≈ 68°, so sweepAngle ≈ 22°.
            val tangentPointAngle =
                Math.toDegrees(
                    atan((xOffset / (cutoutDepth + roundedCornerRadius)).toDouble())
                ).toFloat()
            val sweepAngle = 90f - tangentPointAngle + 0f

            shapePath.lineTo(xLeft, 0f)

            val leftCurveStartX = xLeft - roundedCornerRadius
            val leftCurveStartY = -roundedCornerRadius * 2f
            val leftCurveEndX = xLeft + roundedCornerRadius
            val leftCurveEndY = 0f

            val cradleStartX = left - cradleRadius
            val cradleStartY = -cradleRadius + cutoutDepth
            val cradleEndX = left + cradleRadius
            val cradleEndY = cradleRadius + cutoutDepth

            val rightCurveStartX = xRight - roundedCornerRadius
            val rightCurveStartY = leftCurveStartY
            val rightCurveEndX = xRight + roundedCornerRadius
            val rightCurveEndY = 0f

            // The arcs must be added left, cradle, right so the path stays continuous from xLeft
            // to length.
            shapePath.addArc(
                leftCurveStartX,
                leftCurveStartY,
                leftCurveEndX,
                leftCurveEndY,
                -270f,
                -tangentPointAngle
            )
            shapePath.addArc(
                cradleStartX,
                cradleStartY,
                cradleEndX,
                cradleEndY,
                180f + sweepAngle,
                180f - 2f * sweepAngle
            )
            shapePath.addArc(
                rightCurveStartX,
                rightCurveStartY,
                rightCurveEndX,
                rightCurveEndY,
                tangentPointAngle + -270f,
                -tangentPointAngle
            )
            shapePath.lineTo(length, 0f)
        }
    }

}
