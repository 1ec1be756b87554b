/*
 * Shows a user's identity card inside a dialog: a themed background image, the QR code as a
 * bitmap, the uid, a button that captures the card and saves it to the system album, and a
 * tappable official website line. ShowIdCardDialog builds a ComposeView through an AndroidView
 * factory and hands that same view down to DialogContent as idcardView. This lets the save button
 * render the view that hosts the card. Saving runs in a coroutine from the content's composition
 * scope, and a toast reports success or failure.
 */
package com.evtanex.nova.ui.components

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.launch
import com.evtanex.nova.R
import com.evtanex.nova.core.ui.openExternalWebsite
import com.evtanex.nova.core.ui.toast
import com.evtanex.nova.core.ui.component.PositiveButton
import com.evtanex.nova.data.generateBitmap
import com.evtanex.nova.data.saveBitmapToSystemAlbum
import com.evtanex.nova.data.toBitmap
import com.evtanex.nova.domain.entity.QRCode
import com.evtanex.nova.feature.account.ui.SettingViewModel
import com.evtanex.nova.feature.account.ui.theme.LocalSettingScreenTheme
import org.koin.androidx.compose.koinViewModel

@Composable
fun ShowIdCardDialog(uid: String, qrcode: QRCode, onDismiss: () -> Unit) {
    // A dismiss request from the dialog window calls onDismiss, the same callback the close icon
    // uses.
    Dialog(onDismissRequest = onDismiss) {

        // The card lives in its own view so that it can be captured as a bitmap
        AndroidView(
            factory = remember(uid, qrcode, onDismiss) {
                { context: Context ->
                    ComposeView(context).apply {
                        setContent {
                            // Inside apply, this is the ComposeView being built, so the content
                            // gets a reference to the view that hosts it, and capturing it covers
                            // everything drawn in DialogContent.
                            DialogContent(uid, qrcode, onDismiss, this)
                        }
                    }
                }
            }
        )

    }
}

/**
 * Lays out the card over the theme's background image and wires the save, website and close
 * actions; idcardView must be the view hosting this content for the capture to match what is
 * shown.
 */
@Composable
private fun DialogContent(
    uid: String,
    qrcode: QRCode,
    onDismiss: () -> Unit,
    idcardView: View
) {
    val theme = LocalSettingScreenTheme.current
    // The QR code is converted to a bitmap once, on first composition, and the cached ImageBitmap
    // is reused on every recomposition.
    val qrcodeImage = remember {
        qrcode.toBitmap().asImageBitmap()
    }


    // The card has a fixed 290 by 508 dp size and is clipped to 30 dp corners, so the cropped
    // background and the close icon stay inside the rounded shape.
    Box(
        modifier = Modifier
            .size(290.dp, 508.dp)
            .clip(RoundedCornerShape(30.dp))
    ) {

        Image(
            painter = painterResource(theme.userIdCard),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Modifiers apply from the outside in: the 16 dp bottom padding is applied before
        // alignment and width, then 8 dp on every side inside that. This leaves 24 dp below the
        // content and 8 dp at each side.
        Column(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            // Both children take weight 1f, so each gets half the row width.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The aspectRatio of 1f makes the QR code square, with its side set by its half of
                // the row less the 8 dp start padding. The white rounded background is drawn
                // before the clip so the code sits on a white tile.
                Image(
                    bitmap = qrcodeImage,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f)
                        .aspectRatio(1f)
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Fit
                )


                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp, end = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The black shadow, 2 px down with a 4 px blur, keeps the white title readable
                    // over a light part of the background.
                    Text(
                        text = "身份卡",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 34.sp,
                            fontWeight = FontWeight.W900,
                            shadow = Shadow(
                                color = Color.Black,
                                offset = Offset(0f, 2f),
                                blurRadius = 4f,
                            )
                        )
                    )

                    Text(
                        text = "用戶 $uid",
                        style = MaterialTheme.typography.body1.copy(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W700
                        )
                    )

                    Text(
                        text = "用于找回帳号。建议保存，请勿泄露。",
                        style = MaterialTheme.typography.body1.copy(
                            color = Color.White,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.W400
                        )
                    )
                }
            }

            // The scope belongs to this composition, so a save still running when the dialog
            // leaves composition is cancelled.
            val coroutineScope = rememberCoroutineScope()
            val context = LocalContext.current
            PositiveButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .padding(top = 20.dp),
                text = "截圖保存圖片",
                style = theme.idCardButtonStyle,
                onClick = {
                    coroutineScope.launch {
                        // A failure to capture or save is printed and shown as a failure toast.
                        // The success toast appears only after both steps finish.
                        try {
                            // The bitmap is taken from the hosting ComposeView, not from a
                            // separate offscreen layout.
                            val bitmap = generateBitmap(idcardView)
                            saveBitmapToSystemAlbum(context, bitmap)
                            context.toast("保存成功")
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            context.toast("保存失败")
                        }
                    }
                }
            )

            // SettingViewModel is resolved through Koin, and its officialWebsite is read both for
            // the visible label and for the click target.
            val settingViewModel = koinViewModel<SettingViewModel>()

            Text(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable {
                        // officialWebsite is prefixed with the https scheme here and in the label
                        // text, so the stored value is expected without a scheme.
                        context.openExternalWebsite(
                            "https://${settingViewModel.officialWebsite}"
                        )
                    },
                text = "官網地址：https://${settingViewModel.officialWebsite}",
                style = MaterialTheme.typography.caption.copy(color = Color.White)
            )
        }

        // The close button is aligned to the top-end corner over the background and calls the same
        // onDismiss passed to the dialog.
        IconButton(
            modifier = Modifier.align(Alignment.TopEnd),
            onClick = onDismiss,
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    tint = Color.Black
                )
            }
        )
    }

}
