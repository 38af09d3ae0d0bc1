package com.fenrenex.app.data.database.model
