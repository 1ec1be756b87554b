package com.evtanex.nova.domain.usecase

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.evtanex.nova.data.ProfileRepository
import com.evtanex.nova.domain.entity.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class GetPersonalProfileUseCase(private val repository: ProfileRepository) {
    operator fun invoke(): Flow<Profile> = repository.profile.filterNotNull()
}

class RefreshPersonalProfileUseCase(private val repository: ProfileRepository) {
    suspend operator fun invoke() = repository.refresh()
}

class CopyTextToClipboardUseCase(private val context: Context) {
    operator fun invoke(text: String) {
        context.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
