/*
 * Holds one account's id, name, type and url plus optional status, login fields and expiration;
 * the serial name fixes its serialized type name independently of the package.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("club.joytv.tv.models.IPTVAccount")
data class IPTVAccount(
    val id: String,
    val name: String,
    val type: String,
    val url: String,
    val status: String? = null,
    val username: String? = null,
    val password: String? = null,
    val expiration: String? = null,
    val paikUsername: String? = null
)
