/*
 * A named fuel type, plus a check for which ids are supported.
 */
package ru.ralvodex.mozen.domain.entity.gas

data class FuelType(
    val id: String,
    val name: String,
) {
    companion object {

        /**
         * A null id counts as supported; any other id must exactly match one of the four literals
         * below.
         */
        fun isSupported(id: String?): Boolean {
            return id == null
                    || id == "propane"
                    || id == "metan"
                    || id == "gas"
                    || id == "metan_premium"
        }
    }
}
