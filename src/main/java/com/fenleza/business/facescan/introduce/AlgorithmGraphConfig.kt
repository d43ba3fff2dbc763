/*
 * Supplies fixed settings for the face algorithm pipeline: three feature flags, a lazily cached
 * size, and a processing graph handed out as JSON text. The flags are private constants exposed
 * only through getters, so nothing can change them at runtime and no call order matters.
 * getAlgorithmGraph picks one of two literal graphs by highResolutionCropEnabled. Both declare the
 * same seven nodes and twelve links: blit_0 is the only node without an incoming link, face_0
 * feeds all three nh_face_align nodes, and navi_fit_0 alone takes three inputs.
 */
package com.fenleza.business.facescan.introduce

/**
 * Being an object, it has a single instance created on first access, and every member is reached
 * as AlgorithmGraphConfig.member with no setup call.
 */
object AlgorithmGraphConfig {

    /**
     * Fixed at false. As a private val with no setter it can only change by editing this line, and
     * apart from its getter nothing in this object reads it.
     */
    private val extraFeatureEnabled: Boolean = false

    /**
     * The only flag that affects output: getAlgorithmGraph reads it on every call to choose a
     * literal. The two literals differ in slow_path_crop's target size alone, so turning it on
     * changes nothing else in the graph.
     */
    private val highResolutionCropEnabled: Boolean = false

    /**
     * Fixed at false like the other flags and read only by isExperimentalFeatureEnabled; it takes
     * no part in choosing the graph.
     */
    private val experimentalFeatureEnabled: Boolean = false

    /**
     * Returns the constant directly with no caching or side effects, so repeated calls are cheap
     * and always agree with each other.
     */
    fun isExtraFeatureEnabled(): Boolean {
        return extraFeatureEnabled
    }

    /**
     * Reports the same flag getAlgorithmGraph branches on, so a caller that checks it first learns
     * which of the two graphs it will be given.
     */
    fun isHighResolutionCropEnabled(): Boolean {
        return highResolutionCropEnabled
    }

    /**
     * Plain read of the constant. No branch inside this object depends on it, so any effect lies
     * with its callers.
     */
    fun isExperimentalFeatureEnabled(): Boolean {
        return experimentalFeatureEnabled
    }

    /**
     * Uses lazy with its default synchronized mode. The lambda runs once, on the first read of
     * maxSize, and its result, 1920, is cached, so threads racing on that first read still see one
     * value.
     */
    private val maxSizeLazy = lazy { 1920 }

    /**
     * The custom getter goes through the Lazy on every read instead of storing its own copy.
     * getAlgorithmGraph never uses this value and no node in either graph is sized 1920, so
     * changing it leaves the graph text untouched.
     */
    val maxSize: Int
        get() = maxSizeLazy.value

    /**
     * Returns text rather than a parsed structure, so callers must parse it. Everything except
     * slow_path_crop's target size is duplicated across both literals, so any other edit must be
     * made in both. The nodes array is not in dependency order: bingo_crop is listed before blit_0
     * and face_0, which feed it. Read the wiring from links, not from array position. bingo_crop
     * uses crop_type 2 with no float settings. slow_path_crop and smash_crop use crop_type 1,
     * crop_margin 1.5 and 0.4, and crop_offset_y 16.
     */
    fun getAlgorithmGraph(): String {
        // The high-resolution graph crops the slow path to 1280 instead of 1024
        if (highResolutionCropEnabled) {
            // trimIndent drops the blank first line and the blank line before the closing quotes.
            // It then strips the smallest indent shared by the remaining lines, the eight spaces
            // before the outer braces, so the result starts with { at column zero and inner lines
            // keep their relative nesting. Each link names an input slot. blit_0 output 0 fills
            // slot 0 of all six other nodes. face_0 output 0 goes to slot 2 of each nh_face_align
            // node and to slot 1 of both expression_detect_0 and navi_fit_0.
            return """
        {
            "version":    "1.0",
            "mode":    2,
            "name":    "AlgorithmGraph_XycsbOBc",
            "model_names":    {
                "alg_model":    ["tt_face", "tt_face_attribute_age", "tt_face_extra", "skin_quant", "tt_face_attribute_exp"]
            },
            "nodes":    [{
                    "name":    "bingo_crop",
                    "type":    "nh_face_align",
                    "config":    {
                        "keyMaps":    {
                            "intParam":    {
                                "target_height":    336,
                                "target_width":    336,
                                "crop_type":    2
                            },
                            "floatParam":    {
                            },
                            "stringParam":    {
                            },
                            "pathParam":    {
                            }
                        }
                    }
                }, {
                    "name":    "blit_0",
                    "type":    "blit",
                    "config":    {
                        "size":    {
                            "width":    128,
                            "height":    224
                        },
                        "keyMaps":    {
                            "intParam":    {
                            },
                            "floatParam":    {
                            },
                            "stringParam":    {
                            },
                            "pathParam":    {
                            }
                        }
                    }
                }, {
                    "name":    "expression_detect_0",
                    "type":    "expression_detect",
                    "config":    {
                        "keyMaps":    {
                            "intParam":    {
                                "face_attr_detect_ability":    2,
                                "face_attr_force_detect": 1
                            },
                            "floatParam":    {
                            },
                            "stringParam":    {
                            },
                            "pathParam":    {
                            }
                        }
                    }
                }, {
                    "name":    "face_0",
                    "type":    "face",
                    "config":    {
                        "keyMaps":    {
                            "intParam":    {
                                "face_max_num": 10,
                                "face_fast_mode": 0,
                                "face_detect_mode": 524288,
                                "face_detect_ability": 2304
                            },
                            "floatParam":    {
                            },
                            "stringParam":    {
                            },
                            "pathParam":    {
                            }
                        }
                    }
                }, {
                    "name":    "slow_path_crop",
                    "type":    "nh_face_align",
                    "config":    {
                        "keyMaps":    {
                            "intParam":    {
                                "target_height":    1280,
                                "target_width":    1280,
                                "crop_type":    1
                            },
                            "floatParam":    {
                                "crop_margin":    1.5,
                                "crop_offset_y":    16
                            },
                            "stringParam":    {
                            },
                            "pathParam":    {
                            }
                        }
                    }
                }, {
                    "name":    "smash_crop",
                    "type":    "nh_face_align",
                    "config":    {
                        "keyMaps":    {
                            "intParam":    {
                                "target_height":    256,
                                "target_width":    256,
                                "crop_type":    1
                            },
                            "floatParam":    {
                                "crop_offset_x":    0,
                                "crop_margin":    0.4,
                                "crop_offset_y":    16
                            },
                            "stringParam":    {
                            },
                            "pathParam":    {
                            }
                        }
                    }
                }, {
                    "name": "navi_fit_0",
                    "type": "navi_fit",
                    "config": {
                        "keymaps": {
                            "intParam": {
                            },
                            "stringParam": {
                                "avatar_fit_model_name": "skin_quant",
                                "avatar_fit_model_group": "navifit"
                            }
                        }
                    }
                }],
            "links":    [{
                    "fromNode":    "blit_0",
                    "fromIndex":    0,
                    "toNode":    "bingo_crop",
                    "toIndex":    0
                }, {
                    "fromNode":    "blit_0",
                    "fromIndex":    0,
                    "toNode":    "expression_detect_0",
                    "toIndex":    0
                }, {
                    "fromNode":    "blit_0",
                    "fromIndex":    0,
                    "toNode":    "face_0",
                    "toIndex":    0
                }, {
                    "fromNode":    "blit_0",
                    "fromIndex":    0,
                    "toNode":    "slow_path_crop",
                    "toIndex":    0
                }, {
                    "fromNode":    "blit_0",
                    "fromIndex":    0,
                    "toNode":    "smash_crop",
                    "toIndex":    0
                }, {
                    "fromNode":    "face_0",
                    "fromIndex":    0,
                    "toNode":    "bingo_crop",
                    "toIndex":    2
                }, {
                    "fromNode":    "face_0",
                    "fromIndex":    0,
                    "toNode":    "expression_detect_0",
                    "toIndex":    1
                }, {
                    "fromNode":    "face_0",
                    "fromIndex":    0,
                    "toNode":    "slow_path_crop",
                    "toIndex":    2
                }, {
                    "fromNode":    "face_0",
                    "fromIndex":    0,
                    "toNode":    "smash_crop",
                    "toIndex":    2
                }, {
                    "fromNode": "blit_0",
                    "fromIndex": 0,
                    "toNode": "navi_fit_0",
                    "toIndex": 0
                }, {
                    "fromNode": "face_0",
                    "fromIndex": 0,
                    "toNode": "navi_fit_0",
                    "toIndex": 1
                }, {
                    "fromNode": "expression_detect_0",
                    "fromIndex": 0,
                    "toNode":   "navi_fit_0",
                    "toIndex": 2
                }]
        }
    """.trimIndent()
        }

        // Default graph, returned whenever the flag is false. Traced through the links, blit_0
        // (configured 128 wide by 224 high) feeds face_0. bingo_crop (336 square), slow_path_crop,
        // smash_crop (256 square) and expression_detect_0 each take both blit_0 and face_0.
        // navi_fit_0 joins blit_0, face_0 and expression_detect_0 in slots 0, 1 and 2. Every link
        // reads fromIndex 0, so only output 0 of any node is wired. Of the five alg_model names
        // only skin_quant is referenced again, in navi_fit_0's stringParam, so renaming it means
        // editing both places in both literals.
        return """
        {
            "version":    "1.0",
            "mode":    2,
            "name":    "AlgorithmGraph_XycsbOBc",
            "model_names":    {
                "alg_model":    ["tt_face", "tt_face_attribute_age", "tt_face_extra", "skin_quant", "tt_face_attribute_exp"]
            },
            "nodes":    [{
                    "name":    "bingo_crop",
                    "type":    "nh_face_align",
                    "config":    {
                        "keyMaps":    {
                            "intParam":    {
                                "target_height":    336,
                                "target_width":    336,
                                "crop_type":    2
                            },
                            "floatParam":    {
                            },
                            "stringParam":    {
                            },
                            "pathParam":    {
                            }
                        }
                    }
                }, {
                    "name":    "blit_0",
                    "type":    "blit",
                    "config":    {
                        "size":    {
                            "width":    128,
                            "height":    224
                        },
                        "keyMaps":    {
                            "intParam":    {
                            },
                            "floatParam":    {
                            },
                            "stringParam":    {
                            },
                            "pathParam":    {
                            }
                        }
                    }
                }, {
                    "name":    "expression_detect_0",
                    "type":    "expression_detect",
                    "config":    {
                        "keyMaps":    {
                            "intParam":    {
                                "face_attr_detect_ability":    2,
                                "face_attr_force_detect": 1
                            },
                            "floatParam":    {
                            },
                            "stringParam":    {
                            },
                            "pathParam":    {
                            }
                        }
                    }
                }, {
                    "name":    "face_0",
                    "type":    "face",
                    "config":    {
                        "keyMaps":    {
                            "intParam":    {
                                "face_max_num": 10,
                                "face_fast_mode": 0,
                                "face_detect_mode": 524288,
                                "face_detect_ability": 2304
                            },
                            "floatParam":    {
                            },
                            "stringParam":    {
                            },
                            "pathParam":    {
                            }
                        }
                    }
                }, {
                    "name":    "slow_path_crop",
                    "type":    "nh_face_align",
                    "config":    {
                        "keyMaps":    {
                            "intParam":    {
                                "target_height":    1024,
                                "target_width":    1024,
                                "crop_type":    1
                            },
                            "floatParam":    {
                                "crop_margin":    1.5,
                                "crop_offset_y":    16
                            },
                            "stringParam":    {
                            },
                            "pathParam":    {
                            }
                        }
                    }
                }, {
                    "name":    "smash_crop",
                    "type":    "nh_face_align",
                    "config":    {
                        "keyMaps":    {
                            "intParam":    {
                                "target_height":    256,
                                "target_width":    256,
                                "crop_type":    1
                            },
                            "floatParam":    {
                                "crop_offset_x":    0,
                                "crop_margin":    0.4,
                                "crop_offset_y":    16
                            },
                            "stringParam":    {
                            },
                            "pathParam":    {
                            }
                        }
                    }
                }, {
                    "name": "navi_fit_0",
                    "type": "navi_fit",
                    "config": {
                        "keymaps": {
                            "intParam": {
                            },
                            "stringParam": {
                                "avatar_fit_model_name": "skin_quant",
                                "avatar_fit_model_group": "navifit"
                            }
                        }
                    }
                }],
            "links":    [{
                    "fromNode":    "blit_0",
                    "fromIndex":    0,
                    "toNode":    "bingo_crop",
                    "toIndex":    0
                }, {
                    "fromNode":    "blit_0",
                    "fromIndex":    0,
                    "toNode":    "expression_detect_0",
                    "toIndex":    0
                }, {
                    "fromNode":    "blit_0",
                    "fromIndex":    0,
                    "toNode":    "face_0",
                    "toIndex":    0
                }, {
                    "fromNode":    "blit_0",
                    "fromIndex":    0,
                    "toNode":    "slow_path_crop",
                    "toIndex":    0
                }, {
                    "fromNode":    "blit_0",
                    "fromIndex":    0,
                    "toNode":    "smash_crop",
                    "toIndex":    0
                }, {
                    "fromNode":    "face_0",
                    "fromIndex":    0,
                    "toNode":    "bingo_crop",
                    "toIndex":    2
                }, {
                    "fromNode":    "face_0",
                    "fromIndex":    0,
                    "toNode":    "expression_detect_0",
                    "toIndex":    1
                }, {
                    "fromNode":    "face_0",
                    "fromIndex":    0,
                    "toNode":    "slow_path_crop",
                    "toIndex":    2
                }, {
                    "fromNode":    "face_0",
                    "fromIndex":    0,
                    "toNode":    "smash_crop",
                    "toIndex":    2
                }, {
                    "fromNode": "blit_0",
                    "fromIndex": 0,
                    "toNode": "navi_fit_0",
                    "toIndex": 0
                }, {
                    "fromNode": "face_0",
                    "fromIndex": 0,
                    "toNode": "navi_fit_0",
                    "toIndex": 1
                }, {
                    "fromNode": "expression_detect_0",
                    "fromIndex": 0,
                    "toNode":   "navi_fit_0",
                    "toIndex": 2
                }]
        }
    """.trimIndent()
    }
}
