package com.fenleza.venus

/**
 * The venus module's styleable resources (its R.styleable under another name): the Shape layouts'
 * attribute arrays and the attributes' indices in them. The three arrays list the same attributes
 * (values/attrs_business.xml), so an index without a layout's prefix holds for each.
 */
object Attrs {
    object Styleable {
        val ShapeLinearLayout: IntArray = R.styleable.ShapeLinearLayout
        val shapeRelativeLayout: IntArray = R.styleable.shapeRelativeLayout
        val ShapeConstraintLayout: IntArray = R.styleable.ShapeConstraintLayout
        val bottomLeftRadius: Int = R.styleable.ShapeLinearLayout_bottomLeftRadius
        val bottomRightRadius: Int = R.styleable.ShapeLinearLayout_bottomRightRadius
        val centerColor: Int = R.styleable.ShapeLinearLayout_centerColor
        val cornerPosition: Int = R.styleable.ShapeLinearLayout_cornerPosition
        val cornerRadius: Int = R.styleable.ShapeLinearLayout_cornerRadius
        val endColor: Int = R.styleable.ShapeLinearLayout_endColor
        val excludeBottom: Int = R.styleable.ShapeLinearLayout_excludeBottom
        val excludeDx: Int = R.styleable.ShapeLinearLayout_excludeDx
        val excludeLeft: Int = R.styleable.ShapeLinearLayout_excludeLeft
        val excludeRight: Int = R.styleable.ShapeLinearLayout_excludeRight
        val excludeTop: Int = R.styleable.ShapeLinearLayout_excludeTop
        val fillColor: Int = R.styleable.ShapeLinearLayout_fillColor
        val gradientCenterColor: Int = R.styleable.ShapeLinearLayout_gradientCenterColor
        val gradientEndColor: Int = R.styleable.ShapeLinearLayout_gradientEndColor
        val gradientOrientation: Int = R.styleable.ShapeLinearLayout_gradientOrientation
        val gradientRadius: Int = R.styleable.ShapeLinearLayout_gradientRadius
        val gradientStartColor: Int = R.styleable.ShapeLinearLayout_gradientStartColor
        val shadowBottomEnabled: Int = R.styleable.ShapeLinearLayout_shadowBottomEnabled
        val shadowColor: Int = R.styleable.ShapeLinearLayout_shadowColor
        val shadowDx: Int = R.styleable.ShapeLinearLayout_shadowDx
        val shadowDy: Int = R.styleable.ShapeLinearLayout_shadowDy
        val shadowEnabled: Int = R.styleable.ShapeLinearLayout_shadowEnabled
        val shadowLeftEnabled: Int = R.styleable.ShapeLinearLayout_shadowLeftEnabled
        val shadowRadius: Int = R.styleable.ShapeLinearLayout_shadowRadius
        val shadowRightEnabled: Int = R.styleable.ShapeLinearLayout_shadowRightEnabled
        val shadowSpread: Int = R.styleable.ShapeLinearLayout_shadowSpread
        val shadowTopEnabled: Int = R.styleable.ShapeLinearLayout_shadowTopEnabled
        val shape: Int = R.styleable.ShapeLinearLayout_shape
        val shapeType: Int = R.styleable.ShapeLinearLayout_shapeType
        val startColor: Int = R.styleable.ShapeLinearLayout_startColor
        val strokeColor: Int = R.styleable.ShapeLinearLayout_strokeColor
        val strokeWidth: Int = R.styleable.ShapeLinearLayout_strokeWidth
        val topLeftRadius: Int = R.styleable.ShapeLinearLayout_topLeftRadius
        val topRightRadius: Int = R.styleable.ShapeLinearLayout_topRightRadius
        val ShapeConstraintLayout_bottomLeftRadius: Int = R.styleable.ShapeConstraintLayout_bottomLeftRadius
        val ShapeConstraintLayout_bottomRightRadius: Int = R.styleable.ShapeConstraintLayout_bottomRightRadius
        val ShapeConstraintLayout_centerColor: Int = R.styleable.ShapeConstraintLayout_centerColor
        val ShapeConstraintLayout_cornerPosition: Int = R.styleable.ShapeConstraintLayout_cornerPosition
        val ShapeConstraintLayout_cornerRadius: Int = R.styleable.ShapeConstraintLayout_cornerRadius
        val ShapeConstraintLayout_endColor: Int = R.styleable.ShapeConstraintLayout_endColor
        val ShapeConstraintLayout_fillColor: Int = R.styleable.ShapeConstraintLayout_fillColor
        val ShapeConstraintLayout_gradientRadius: Int = R.styleable.ShapeConstraintLayout_gradientRadius
        val ShapeConstraintLayout_orientation: Int = R.styleable.ShapeConstraintLayout_orientation
        val ShapeConstraintLayout_shadowBottom: Int = R.styleable.ShapeConstraintLayout_shadowBottom
        val ShapeConstraintLayout_shadowColor: Int = R.styleable.ShapeConstraintLayout_shadowColor
        val ShapeConstraintLayout_shadowDx: Int = R.styleable.ShapeConstraintLayout_shadowDx
        val ShapeConstraintLayout_shadowDy: Int = R.styleable.ShapeConstraintLayout_shadowDy
        val ShapeConstraintLayout_shadowEnabled: Int = R.styleable.ShapeConstraintLayout_shadowEnabled
        val ShapeConstraintLayout_shadowLeft: Int = R.styleable.ShapeConstraintLayout_shadowLeft
        val ShapeConstraintLayout_shadowRight: Int = R.styleable.ShapeConstraintLayout_shadowRight
        val ShapeConstraintLayout_shadowSize: Int = R.styleable.ShapeConstraintLayout_shadowSize
        val ShapeConstraintLayout_shadowTop: Int = R.styleable.ShapeConstraintLayout_shadowTop
        val ShapeConstraintLayout_shapeType: Int = R.styleable.ShapeConstraintLayout_shapeType
        val ShapeConstraintLayout_startColor: Int = R.styleable.ShapeConstraintLayout_startColor
        val ShapeConstraintLayout_strokeColor: Int = R.styleable.ShapeConstraintLayout_strokeColor
        val ShapeConstraintLayout_strokeWidth: Int = R.styleable.ShapeConstraintLayout_strokeWidth
        val ShapeConstraintLayout_topLeftRadius: Int = R.styleable.ShapeConstraintLayout_topLeftRadius
        val ShapeConstraintLayout_topRightRadius: Int = R.styleable.ShapeConstraintLayout_topRightRadius
    }
}
