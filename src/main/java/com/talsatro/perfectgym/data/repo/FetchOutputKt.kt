package com.talsatro.perfectgym.data.repo
