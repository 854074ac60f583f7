package com.lanlatra.novel.modules.user.ui

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.basic.util.showToast
import com.lanlatra.novel.feedback.ProfileEditContract
import com.lanlatra.novel.feedback.ProfileEditPresenter
import com.lanlatra.novel.feedback.ProfileView
import com.lanlatra.novel.modules.user.ui.dialog.GenderDialog
import com.lanlatra.novel.modules.user.ui.dialog.ImageSourceDialog
import com.lanlatra.novel.modules_user.R
import com.lanlatra.novel.sharebean.UserIndex
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar
import java.io.File

/**
 * 个人资料：头像（拍照或相册）、昵称、性别，保存到服务器
 */
@BindPresenter(ProfileEditPresenter::class)
class UserInfoActivity : BaseActivity(R.layout.activity_user_info), ProfileView {

    private val presenter by lazy { PresenterProviders.of(this).get(0) as ProfileEditContract }
    private val nicknameView by lazy { findViewById<EditText>(R.id.et_nickname) }
    private val genderView by lazy { findViewById<TextView>(R.id.tv_gender) }
    private val avatarView by lazy { findViewById<ImageView>(R.id.iv_avatar) }
    private val pictureFile by lazy { File(cacheDir, "avatar.jpg") }
    private var gender = 0
    private var avatar: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle("个人资料")
        User.getInstance()?.userInfo?.let {
            nicknameView.setText(it.nickname)
            GlideUtils.loadImage(avatarView, it.avatar)
        }
        showGender()
        findViewById<View>(R.id.ll_gender).setOnClickListener {
            GenderDialog(this) { gender = it; showGender() }.show()
        }
        findViewById<View>(R.id.ll_avatar).setOnClickListener {
            ImageSourceDialog(this) { source ->
                val intent = if (source == 1) {
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "$packageName.fileprovider", pictureFile))
                } else {
                    Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                }
                startActivityForResult(intent, source)
            }.show()
        }
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            presenter.updateProfile(gender, nicknameView.text.toString().trim(), avatar)
        }
        presenter.getUserInfo()
    }

    private fun showGender() {
        genderView.setText(if (gender == 1) R.string.female else R.string.male)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        data?.data?.let { uri -> contentResolver.openInputStream(uri)?.use { input -> pictureFile.outputStream().use { input.copyTo(it) } } }
        avatar = pictureFile
        GlideUtils.loadImage(avatarView, pictureFile)
    }

    override fun showUserInfo(userIndex: UserIndex, success: Boolean) {
        if (!nicknameView.hasFocus()) nicknameView.setText(userIndex.nickname)
        gender = userIndex.gender
        showGender()
    }

    override fun onProfileUpdated(success: Boolean) {
        val user = User.getInstance() ?: return
        user.userInfo.nickname = nicknameView.text.toString().trim()
        avatar?.let { user.userInfo.avatar = it.absolutePath }
        GlobalCache.getInstance().put(User::class.java, user)
        showToast("保存成功")
    }
}
