/*
 * Defines the entrance settings contract: config() yields a Config2 with two lists of entrance ids
 * and a group-photo flag, and the nested factory and parser supply the implementation's default
 * and JSON decoding. The companion helpers call config() on every request and copy the chosen list
 * into a fresh mutable list. They substitute the five built-in ids when that list is empty, and
 * put the group-photo id in front when the flag is on.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType
import com.bytedance.flow.butterfly.util2.GsonHelper
import com.bytedance.news.common.settings.api.annotation.ISettings
import com.google.gson.annotations.SerializedName

@com.bytedance.news.common.settings.api.annotation.a_2(a = "creation_entrances_settings")
interface CreationEntranceSettings  : ISettings {

    /**
     * May return null; the companion helpers treat null as no lists configured and the flag off.
     */
    fun config(): Config2?


    data class Config2(
            @SerializedName("creation_tab_entrances")
            var creationTabEntrances: List<String>,
            @SerializedName("tool_page_entrances")
            var toolPageEntrances:List<String>,
            @SerializedName("open_group_photo")
            val isOpenGroupPhoto:Boolean = false
    ){
        override fun toString(): String {
            return "Config(creationTabEntrances=$creationTabEntrances, toolPageEntrances=$toolPageEntrances, openGroupPhoto=$isOpenGroupPhoto)"
        }
    }

    class  DefaultConfigFactory{
        /**
         * Gives a new Config2 on each call, with the same five ids in both lists and the flag
         * false.
         */
        fun create():Config2{
            return  buildDefaultConfig()

        }
    }

    class ConfigParser{
        /**
         * A null json yields null, not a default; Gson throws on malformed JSON, and the
         * implementation's caller catches that.
         */
        fun parse(json:String?): Config2?{
            if (null == json ) {
                return null
            }
            val config  = com.google.gson.Gson().fromJson(json, Config2::class.java)
            return config
        }
    }



    companion object {


        /**
         * 默认创作tab入口
         * [CreationEntranceType]
         */
        private fun buildDefaultConfig(): Config2{
            val creationTabEntrances = listOf(
                    CreationEntranceType.AI_DRESS_UP.id,
                    CreationEntranceType.AI_FILTER.id,
                    CreationEntranceType.AI_PIC_MODIFIER.id,
                    CreationEntranceType.AI_OUTPAINTING.id,
                    CreationEntranceType.AI_PAINTING.id
            )

            val toolPageEntrances = listOf(
                    CreationEntranceType.AI_DRESS_UP.id,
                    CreationEntranceType.AI_FILTER.id,
                    CreationEntranceType.AI_PIC_MODIFIER.id,
                    CreationEntranceType.AI_OUTPAINTING.id,
                    CreationEntranceType.AI_PAINTING.id
            )

            return Config2(creationTabEntrances, toolPageEntrances,false)
        }

        /**
         * A getter, so each helper call looks the instance up again instead of holding one in the
         * companion.
         */
        private val settings: CreationEntranceSettings get() = com.bytedance.news.common.settings.e.a(CreationEntranceSettings::class.java)


        fun getCreationTabEntrances():List<String> {
            val config = settings.config()

            val creationTabEntrances = mutableListOf<String>()
            // Copying into a new mutable list lets the fallback and the front insertion below run
            // without touching the config's own list; a null config adds nothing.
            creationTabEntrances.addAll(config?.creationTabEntrances ?: listOf())

            //没配置
            if (creationTabEntrances.isEmpty()) {
                creationTabEntrances.addAll(buildDefaultConfig().creationTabEntrances)
            }

            val isOpenGroupPhoto = config?.isOpenGroupPhoto ?: false
            if (isOpenGroupPhoto) {
                // Index 0 puts group photo first: with an empty configured list and the flag on,
                // the result is AI_GROUP_PHOTO followed by the five defaults, six ids in all.
                creationTabEntrances.add(0, CreationEntranceType.AI_GROUP_PHOTO.id)
            }

            return  creationTabEntrances

        }


        /**
         * Same steps as getCreationTabEntrances on toolPageEntrances; one shared flag adds group
         * photo to both lists.
         */
        fun getToolPageEntrances(): List<String> {
            val config = settings.config()

            val toolPageEntrances = mutableListOf<String>()
            toolPageEntrances.addAll(config?.toolPageEntrances ?: listOf())

            //没配置
            if (toolPageEntrances.isEmpty()) {
                toolPageEntrances.addAll(buildDefaultConfig().toolPageEntrances)
            }

            val isOpenGroupPhoto = config?.isOpenGroupPhoto ?: false
            if (isOpenGroupPhoto) {
                toolPageEntrances.add(0, CreationEntranceType.AI_GROUP_PHOTO.id)
            }

            return toolPageEntrances
        }

        fun isOpenGroupPhoto(): Boolean {
            // A null config counts as the flag being off.
            return settings.config()?.isOpenGroupPhoto ?: false
        }
    }

}
