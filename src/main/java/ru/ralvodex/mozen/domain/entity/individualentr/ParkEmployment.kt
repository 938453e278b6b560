/*
 * Carries three read-only values: park id, employment type and park name.
 */
package ru.ralvodex.mozen.domain.entity.individualentr

class ParkEmployment(val parkId: String,
                     aggregatorId: String,
                     val employmentType: String,
                     val parkName: String)
