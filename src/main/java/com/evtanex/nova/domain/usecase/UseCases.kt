/*
 * Thin use cases over ProfileRepository and the system clipboard.
 */
package com.evtanex.nova.domain.usecase

import android.content.*
import com.evtanex.nova.data.ProfileRepository
import com.evtanex.nova.domain.entity.Profile
import kotlinx.coroutines.flow.*

class GetPersonalProfileUseCase(private val repository: ProfileRepository) {
    // filterNotNull skips the repository's initial null, so collectors first see a profile after a
    // refresh or a sign-in.
    operator fun invoke(): Flow<Profile> = repository.profile.filterNotNull()
}

class RefreshPersonalProfileUseCase(private val repository: ProfileRepository) {
    /**
     * Failures from Api.get, such as ApiException, reach the caller.
     */
    suspend operator fun invoke() = repository.refresh()
}

class CopyTextToClipboardUseCase(private val context: Context) {
    operator fun invoke(text: String) {
        // Replaces the clipboard's primary clip with plain text that has no label.
        context.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
