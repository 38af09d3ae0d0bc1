package com.fenrenex.models.database
