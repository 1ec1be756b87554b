package com.evtanex.nova.data

import com.evtanex.nova.domain.entity.Profile
import kotlinx.coroutines.flow.*

/** Keeps the signed-in (or visitor) profile the backend last gave. */
class ProfileRepository(private val api: Api) {
    private val _profile = MutableStateFlow<Profile?>(null)
    val profile: StateFlow<Profile?> = _profile

    suspend fun refresh() = set(api.get("profile"))

    fun set(profile: Profile) {
        _profile.value = profile
    }
}
