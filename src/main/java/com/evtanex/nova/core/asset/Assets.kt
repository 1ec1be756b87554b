/*
 * Provides no assets: ProvideLightPAssets only runs its content in place.
 */
package com.evtanex.nova.core.asset

import androidx.compose.runtime.Composable

@Composable
fun ProvideLightPAssets(content: @Composable () -> Unit) = content()
