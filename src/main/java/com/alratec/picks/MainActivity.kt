package com.alratec.picks

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass must run first before content is set.
        super.onCreate(savedInstanceState)
        setContent { App() }
    }
}
